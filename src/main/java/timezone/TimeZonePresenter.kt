/*
 * Turns a stream of time-zone search events into lists shown on the view. bind passes the events
 * through resultTransformer, which for each event builds the list on the computation scheduler,
 * wraps the outcome as a loading, success or error UiModel and hands it to handleResult on the
 * main thread. switchMap drops a pending search when a newer event arrives. Subscriptions live in
 * one CompositeDisposable, cleared on rebind and in detachView.
 */
package timezone

import com.welleno.android.calderstewart.R
import com.welleno.android.ui.base.BasePresenter
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTimeZone
import app.ui.state.UiModel
import java.util.Calendar
import java.util.TimeZone

import org.joda.time.DateTime
class TimeZonePresenter : BasePresenter<TimeZoneView>() {

  private val disposables = CompositeDisposable()

  private fun fetchZones(query: TimeZoneUiEvent): Observable<List<TimeZoneListItem>> {
    return Observable.fromCallable { buildZoneList(query, this) }
        .subscribeOn(Schedulers.computation())
  }

  private fun createZoneItem(selectedId: String?, zoneId: String?, time: DateTime): TimeZoneItem {
    val zone = DateTimeZone.forID(zoneId)
    val displayName = zone.id
    val offset = formatOffset(zone.toTimeZone())
    // The item is marked selected only when the zone id equals selectedId exactly.
    return TimeZoneItem(offset, displayName, displayName == selectedId)
  }

  private fun formatOffset(zone: TimeZone): String {
    // The offset is taken at the current instant, so daylight saving in effect now is included.
    val offset = zone.getOffset(Calendar.getInstance(zone).timeInMillis)
    // Example: an offset of -12600000 ms gives hours abs(-3) = 3 and minutes abs(-210 % 60) = 30,
    // so the result is "UTC-03:30".
    val hours = java.lang.String.format("%02d:%02d", Math.abs(offset / 3600000), Math.abs(offset / 60000 % 60))
    return "UTC" + (if (offset >= 0) "+" else "-") + hours
  }

  private fun isOffsetZone(item: TimeZoneListItem): Boolean {
    return if (item is TimeZoneItem) {
      // formatOffset always writes a + or - after "UTC", so every item built by createZoneItem
      // passes this check.
      item.offset.contains("+") || item.offset.contains("-")
    } else {
      item is TimeZoneHeader
    }
  }

  fun bind(queries: Observable<TimeZoneUiEvent>) {
    if (!isReady) return
    // Clearing first leaves one live subscription when bind is called again.
    disposables.clear()
    disposables.add(queries
        .compose(resultTransformer())
        .subscribe(resultConsumer()))
  }

  override fun detachView() {
    disposables.clear()
    super.detachView()
  }

  private fun resultConsumer(): Consumer<UiModel<List<TimeZoneListItem>>> {
    return Consumer { result -> handleResult(this, result) }
  }

  private fun resultTransformer(): ObservableTransformer<TimeZoneUiEvent, UiModel<List<TimeZoneListItem>>> {
    return ObservableTransformer { observable -> switchToResults(this, observable) }
  }

  companion object {
    private fun buildZoneList(event: TimeZoneUiEvent, presenter: TimeZonePresenter): List<TimeZoneListItem> {
      val zoneList = ArrayList<TimeZoneListItem>()
      val ids = DateTimeZone.getAvailableIDs()
      val now = DateTime.now()

      // Without a query, the device's own zone is suggested first
      if (event.query.isNullOrBlank()) {
        zoneList.add(TimeZoneHeader(R.string.where_we_think_you_live))
        val currentZone = presenter.createZoneItem(event.selectedId, DateTimeZone.getDefault().id, now)
        zoneList.add(currentZone)
      }
      zoneList.add(TimeZoneHeader(R.string.all_time_zones))

      zoneList.addAll(ids.asSequence()
          .filter {
            val id = it.lowercase()
            // Keeps only ids containing a slash and without "Etc"; a null query becomes "" and
            // matches every id.
            id.contains(event.query ?: "") && it.contains("/") && !it.contains("Etc")
          }
          .map { presenter.createZoneItem(event.selectedId, it, now) }
          .filter(presenter::isOffsetZone)
          .toList())

      return zoneList.toList()
    }

    private fun handleResult(presenter: TimeZonePresenter, result: UiModel<List<TimeZoneListItem>>) {
      // Loading is updated for every result, so the success or error result switches it off; a
      // success with null items shows nothing.
      presenter.view?.setLoading(result.inProgress)

      if (result.success) {
        result.items?.let { presenter.view?.showTimeZones(it) }
      } else {
        result.error?.let { presenter.view?.onError(it) }
      }
    }

    private fun switchToResults(presenter: TimeZonePresenter, observable: Observable<TimeZoneUiEvent>): ObservableSource<UiModel<List<TimeZoneListItem>>> {
      // Each event yields loading first, then success or error; onErrorReturn turns a failure into
      // a value so the outer stream keeps running.
      return observable.switchMap { event ->
        presenter.fetchZones(event)
            .map({ UiModel.Companion.success<List<TimeZoneListItem>>(it) })
            .onErrorReturn({ error -> UiModel.Companion.error<List<TimeZoneListItem>>(error) })
            .startWith(UiModel.Companion.loading<List<TimeZoneListItem>>())
      }.observeOn(AndroidSchedulers.mainThread())
    }
  }
}
