package di

import app.ads.consent.ConsentFormRepository
import consent.ConsentManager
import events.EventBus
import mainscreen.MainViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import permissions.NotificationPermissionChecker
import queue.LocationRepository

/**
 * The app's Koin definitions, which SpeedometerApplication hands to startKoin.
 */
object AppModules {
    private val appModule = module {
        single { NotificationPermissionChecker(androidContext()) }
        // The screens' event queue and the consent form it may hold, one of each for the app.
        single { LocationRepository() }
        single { ConsentFormRepository() }
        viewModel { MainViewModel(get()) }
        single { EventBus() }
        // The crash-reporting consent of the settings screen, asked through that queue.
        single { ConsentManager(androidContext(), get()) }
    }

    @JvmStatic
    fun modules(): List<Module> = listOf(appModule)
}
