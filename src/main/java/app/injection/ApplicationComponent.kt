/*
 * Builds the application's dependency graph by hand. Each dependency gets a numbered
 * SwitchingProvider wrapped in DoubleCheck, which creates it on the first get and returns the same
 * object afterwards. Providers reach each other through this component: the Api from id 0 pulls
 * the ServiceFactory from id 1, which pulls the request headers from id 2. The accessors read
 * these providers, and each call for an activity or view component creates a new one with this
 * component as its parent.
 */
package app.injection

import com.banking.api.Api
import com.banking.api.ServiceFactory
import com.banking.api.headers.RequestHeaderData
import com.banking.api.storage.Storage
import com.banking.bankinglibrary.services.NetworkService
import com.banking.core.commands.CommandHandler
import com.banking.nydig.network.NydigNetworkModule_ProvideNydigAPIFactory
import com.banking.nydig.network.NydigNetworkModule_ProvideServiceFactoryFactory
import com.banking.nydig.network.net.NydigAPI
import com.banking.nydig.network.net.NydigServiceFactory
import dagger.internal.DoubleCheck
import headers.RequestHeaderDataImpl
import javax.inject.Provider
import session.AppSession
import storage.StorageImpl

public class ApplicationComponent : McwPrefs {
  /**
   * Passed to child components, so they share this component's providers.
   */
  public val self: ApplicationComponent = this

  public val activity: AppSession

  public var requestHeaderProvider: Provider<RequestHeaderData>

  public var serviceFactoryProvider: Provider<ServiceFactory>

  public var apiProvider: Provider<Api>

  public var commandHandlerProvider: Provider<CommandHandler>

  public var storageProvider: Provider<Storage>

  public var nydigServiceFactoryProvider: Provider<NydigServiceFactory>

  public var nydigAPIProvider: Provider<NydigAPI>

  /**
   * The order of assignment does not matter, because a SwitchingProvider reads the other providers
   * only when its get runs.
   */
  public constructor(activity: AppSession) : super() {
    this.activity = activity
    this.requestHeaderProvider =
        DoubleCheck.provider(SwitchingProvider<RequestHeaderData>(this, 2))
    this.serviceFactoryProvider = DoubleCheck.provider(SwitchingProvider<ServiceFactory>(this, 1))
    this.apiProvider =
        DoubleCheck.provider(SwitchingProvider<Api>(this, 0))
    this.commandHandlerProvider =
        DoubleCheck.provider(SwitchingProvider<CommandHandler>(this, 3))
    this.storageProvider =
        DoubleCheck.provider(SwitchingProvider<Storage>(this, 4))
    this.nydigServiceFactoryProvider =
        DoubleCheck.provider(SwitchingProvider<NydigServiceFactory>(this, 6))
    this.nydigAPIProvider =
        DoubleCheck.provider(SwitchingProvider<NydigAPI>(this, 5))
  }

  public override fun inject() {
    return 
  }

  public override fun getActivityComponent(): ActivityComponent {
    return ActivityComponent(this.self)
  }

  public override fun getViewComponent(): ViewComponent {
    return ViewComponent(this.self)
  }

  public override fun getStorage(): Storage {
    return this.storageProvider.get()
  }

  public override fun getCommandHandler(): CommandHandler {
    return this.commandHandlerProvider.get()
  }

  public override fun getApi(): Api {
    return this.apiProvider.get()
  }

  public override fun getFlags(): Set<Boolean> {
    // Always empty; nothing is added to this set.
    return emptySet<Boolean>()
  }

  public override fun getNydigAPI(): NydigAPI {
    return this.nydigAPIProvider.get()
  }

  // Creates the dependency selected by providerId.
  public class SwitchingProvider<T> : Provider<T> {
    public val component: ApplicationComponent

    public val providerId: Int

    constructor(component: ApplicationComponent, providerId: Int) {
      this.component = component
      this.providerId = providerId
    }

    @Suppress("UNCHECKED_CAST")
    public override fun get(): T {
      val component = this.component
      val providerId = this.providerId
      when (providerId) {
        0 -> {
          val serviceFactory = component.serviceFactoryProvider.get()
          val api = serviceFactory.createAPI()
              ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
          return api as T
        }

        1 -> {
          return ServiceFactory(component.requestHeaderProvider.get(), NetworkService.baseUrl()) as T
        }

        2 -> {
          return RequestHeaderDataImpl() as T
        }

        3 -> {
          val commandHandler = CommandHandler.instance
              ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
          return commandHandler as T
        }

        4 -> {
          return StorageImpl() as T
        }

        5 -> {
          return NydigNetworkModule_ProvideNydigAPIFactory.provideNydigAPI(component.nydigServiceFactoryProvider.get()) as T
        }

        6 -> {
          return NydigNetworkModule_ProvideServiceFactoryFactory.provideServiceFactory(component.requestHeaderProvider.get()) as T
        }

        else -> {
          throw AssertionError(providerId)
        }
      }
    }

  }
}
