// Stand-in for the SDK's Dagger module of buyer verification: its provides methods, called by the generated factories.
package sqip.internal.verification

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import sqip.internal.DelayedExecutor
import sqip.internal.MainThreadDelayedExecutor
import sqip.internal.NetworkMode
import sqip.internal.SpeleoIdGenerator
import sqip.internal.verification.models.ConnectErrorResponse
import sqip.internal.verification.server.SquareThreeDsService

@Module
internal object BuyerVerificationModule {
    /** The application whose resources and network the component uses; BuyerVerificationActivity sets it. */
    lateinit var application: Application

    @Provides @Named("backgroundDispatcher")
    fun backgroundDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides @Singleton
    fun createErrorResponseAdapter(moshi: Moshi): JsonAdapter<ConnectErrorResponse> =
        moshi.adapter(ConnectErrorResponse::class.java)

    // The executor takes a point in time on the same clock as SquareThreeDsVerifier's progress start time.
    @Provides
    fun delayedExecutor(): DelayedExecutor =
        MainThreadDelayedExecutor(Handler(Looper.getMainLooper())) { System.currentTimeMillis() }

    @Provides @Named("speleoId")
    fun provideSpeleoId(generator: SpeleoIdGenerator): String = generator.next()

    @Provides @Singleton
    fun squareThreeDsService(retrofit: Retrofit): SquareThreeDsService = retrofit.create(SquareThreeDsService::class.java)

    // Callbacks come back on the main thread, as Retrofit does on Android.
    @Provides @Singleton
    fun retrofit(moshi: Moshi): Retrofit {
        val mainThread = Handler(Looper.getMainLooper())
        return Retrofit.Builder()
            .baseUrl(NetworkMode.serverUrl())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .callbackExecutor { mainThread.post(it) }
            .build()
    }
}
