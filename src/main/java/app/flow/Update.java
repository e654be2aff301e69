package app.flow;

import internal.ConstructorMarker;

/**
 * Every update carries an index; ItemUpdate and ValueUpdate wrap an IndexUpdate without checking
 * it for null.
 */
public interface Update extends FlowUpdate {
    final class IndexUpdate implements Update {
        private final long index;

        public final long getIndex() {
            return this.index;
        }

        /**
         * Reached only through the ConstructorMarker overload, which ignores its marker.
         */
        private IndexUpdate(long index) {
            this.index = index;
        }

        public IndexUpdate(long index, ConstructorMarker marker) {
            this(index);
        }
    }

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
