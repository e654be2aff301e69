/*
 * Defines three update kinds: IndexUpdate carries a long index, while ItemUpdate and ValueUpdate
 * each wrap an IndexUpdate and differ only by type.
 */
package app.flow;

import kotlin.jvm.internal.DefaultConstructorMarker;

public interface Update extends FlowUpdate {
    final class IndexUpdate implements Update {
        private final long index;

        public final long getIndex() {
            return this.index;
        }

        /**
         * Reached only through the DefaultConstructorMarker overload, which ignores its marker.
         */
        private IndexUpdate(long index) {
            this.index = index;
        }

        /**
         * This is the public way to build an IndexUpdate; callers must pass a marker argument, and
         * null works because it is ignored.
         */
        public IndexUpdate(long index, DefaultConstructorMarker marker) {
            this(index);
        }
    }

    /**
     * Only the class tells ItemUpdate from ValueUpdate, since both hold one IndexUpdate.
     */
    final class ItemUpdate implements Update {
        private final IndexUpdate value;

        public ItemUpdate(IndexUpdate value) {
            this.value = value;
        }

        public final IndexUpdate getValue() {
            return value;
        }
    }

    final class ValueUpdate implements Update {
        private final IndexUpdate value;

        public ValueUpdate(IndexUpdate value) {
            this.value = value;
        }

        public final IndexUpdate getValue() {
            return value;
        }
    }
}
