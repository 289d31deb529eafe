/*
 * Builds RealSquareThreeDsClient objects from six providers: an error JSON adapter for
 * ConnectErrorResponse, the SquareThreeDsService endpoints, a NetworkMonitor, Android Resources,
 * DeviceInfo and a speleoId string. The create method stores the providers, and each get call
 * pulls one value from every provider and passes them to newInstance, which calls the client
 * constructor directly. This class keeps no instance of its own, so it builds a new client on
 * every get call.
 */
package sqip.internal.verification.server;

import android.content.res.Resources;

import com.squareup.moshi.JsonAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import sqip.internal.DeviceInfo;
import sqip.internal.NetworkMonitor;
import sqip.internal.verification.models.ConnectErrorResponse;

/**
 * The scope and qualifier annotations only record that the binding is Singleton-scoped and that a
 * Named qualifier appears among its inputs.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class RealSquareThreeDsClient_Factory implements Factory<RealSquareThreeDsClient> {
  private final Provider<JsonAdapter<ConnectErrorResponse>> verificationErrorConverterProvider;

  private final Provider<SquareThreeDsService> squareThreeDsServiceProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<String> speleoIdProvider;

  /**
   * Private, so instances come only through create.
   */
  private RealSquareThreeDsClient_Factory(
      Provider<JsonAdapter<ConnectErrorResponse>> verificationErrorConverterProvider,
      Provider<SquareThreeDsService> squareThreeDsServiceProvider,
      Provider<NetworkMonitor> networkMonitorProvider, Provider<Resources> resourcesProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<String> speleoIdProvider) {
    this.verificationErrorConverterProvider = verificationErrorConverterProvider;
    this.squareThreeDsServiceProvider = squareThreeDsServiceProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.resourcesProvider = resourcesProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.speleoIdProvider = speleoIdProvider;
  }

  @Override
  public RealSquareThreeDsClient get() {
    // Arguments go in the same fixed order as the client constructor, and each call asks every
    // provider for a value, so two get calls can receive two different instances from any provider
    // that is not scoped.
    return newInstance(verificationErrorConverterProvider.get(), squareThreeDsServiceProvider.get(), networkMonitorProvider.get(), resourcesProvider.get(), deviceInfoProvider.get(), speleoIdProvider.get());
  }

  public static RealSquareThreeDsClient_Factory create(
      Provider<JsonAdapter<ConnectErrorResponse>> verificationErrorConverterProvider,
      Provider<SquareThreeDsService> squareThreeDsServiceProvider,
      Provider<NetworkMonitor> networkMonitorProvider, Provider<Resources> resourcesProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<String> speleoIdProvider) {
    // No checks are made here, so a null provider only fails later, when get calls it.
    return new RealSquareThreeDsClient_Factory(verificationErrorConverterProvider, squareThreeDsServiceProvider, networkMonitorProvider, resourcesProvider, deviceInfoProvider, speleoIdProvider);
  }

  public static RealSquareThreeDsClient newInstance(
      JsonAdapter<ConnectErrorResponse> verificationErrorConverter,
      SquareThreeDsService squareThreeDsService, NetworkMonitor networkMonitor, Resources resources,
      DeviceInfo deviceInfo, String speleoId) {
    // Lets a caller that already holds the six values build a client without any providers.
    return new RealSquareThreeDsClient(verificationErrorConverter, squareThreeDsService, networkMonitor, resources, deviceInfo, speleoId);
  }
}
