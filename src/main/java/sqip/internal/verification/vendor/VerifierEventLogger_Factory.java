/*
 * Builds VerifierEventLogger objects by pulling an EventLogger and Android Resources from their
 * providers on each get call and passing them to newInstance, which calls the constructor
 * directly.
 */
package sqip.internal.verification.vendor;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import sqip.internal.event.EventLogger;

/**
 * Empty scope and qualifier entries: the binding is unscoped, so every get call yields a new
 * logger.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifierEventLogger_Factory implements Factory<VerifierEventLogger> {
  private final Provider<EventLogger> eventLoggerProvider;
  private final Provider<Resources> resourcesProvider;

  private VerifierEventLogger_Factory(
      Provider<EventLogger> eventLoggerProvider,
      Provider<Resources> resourcesProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public VerifierEventLogger get() {
    // Both providers are asked again on every call, in the constructor's order.
    return newInstance(eventLoggerProvider.get(), resourcesProvider.get());
  }

  public static VerifierEventLogger_Factory create(Provider<EventLogger> eventLoggerProvider,
      Provider<Resources> resourcesProvider) {
    return new VerifierEventLogger_Factory(eventLoggerProvider, resourcesProvider);
  }

  public static VerifierEventLogger newInstance(EventLogger eventLogger, Resources resources) {
    return new VerifierEventLogger(eventLogger, resources);
  }
}
