package di

import events.EventBus
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import permissions.NotificationPermissionChecker

/**
 * The app's Koin definitions, which SpeedometerApplication hands to startKoin.
 */
object AppModules {
    private val appModule = module {
        single { NotificationPermissionChecker(androidContext()) }
        single { EventBus() }
    }

    @JvmStatic
    fun modules(): List<Module> = listOf(appModule)
}
