package app.sync

/** Holds the schedulers the REST services subscribe on (ServiceFactory's call adapters). */
object BrandingService {
    @JvmField
    val schedulers = SchedulerProvider()
}
