/*
 * Turns a stream of login-check events into server lookups of the login methods available for an
 * email or phone number, and routes each outcome to the view. For each event, LoginCheckFlow emits
 * a loading model, calls the data manager, stores the event's email on success and maps the result
 * or error into a UiModel. bindLoginCheckEvents subscribes to that stream on the main thread and
 * keeps the subscription in dataDisposable, which onStop and detachView clear. onLoginCheckResult
 * updates the loading state, then either shows the methods or passes the failure to
 * handleLoginError, which reads the HTTP error body and picks a view reaction from the status code
 * and the event type.
 */
package com.welleno.android.ui.login

import app.sync.SyncManager as DataManager
import app.ui.state.UiModel
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.login.LoginMethods
import com.welleno.android.ui.base.BasePresenter
import com.welleno.android.ui.login.LoginCheckError as LoginMethodsFailure
import com.welleno.android.ui.login.LoginCheckError.Email as EmailLoginCheckError
import com.welleno.android.ui.login.LoginCheckError.Phone as PhoneLoginCheckError
import com.welleno.android.ui.login.LoginMethodsResult.Email as EmailLoginMethodsResult
import com.welleno.android.ui.login.LoginMethodsResult.Phone as PhoneLoginMethodsResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import logging.Logger
import app.login.event.LoginCheckUiEvent
import retrofit2.HttpException
import java.io.IOException

class LoginMethodsPresenter(
    private val dataManager: DataManager,
    private val gson: Gson
) : BasePresenter<LoginMethodsView>(), DebugPresenter<LoginMethodsView> {

    /**
     * Holds the active subscription; clear() disposes it but leaves the container usable, so a
     * later bind after onStop still works.
     */
    private var dataDisposable = CompositeDisposable()

    override fun getDataManager(): DataManager = dataManager

    /**
     * Turns any error in one check into an error model, so the failed lookup ends its own inner
     * stream without ending the outer event stream.
     */
    private class LoginErrorMapper(private val loginCheckEvent: LoginCheckUiEvent) : (Throwable) -> UiModel<LoginMethodsResult> {
        override fun invoke(it: Throwable): UiModel<LoginMethodsResult> =
            UiModel.error(LoginMethodsFailure.create(loginCheckEvent, it))
    }

    private class LoginSuccessMapper(private val loginCheckEvent: LoginCheckUiEvent) :
        (LoginMethods) -> UiModel<LoginMethodsResult> {

        /**
         * Pairs the server's LoginMethods with the event that asked for them, so the result keeps
         * the email-or-phone kind of its request.
         */
        override fun invoke(it: LoginMethods) =
            UiModel.success(LoginMethodsResult.create(loginCheckEvent, it))
    }

    private class SaveEmailAction(private val loginCheckEvent: LoginCheckUiEvent,
                          private val presenter: LoginMethodsPresenter) : (LoginMethods) -> Unit {
        override fun invoke(it: LoginMethods) {
            // An event with a null email leaves the stored email as it was.
            loginCheckEvent.email?.let {
                presenter.dataManager.currentEmail = it
            }
        }
    }

    private class LoginCheckFlow(private val presenter: LoginMethodsPresenter) : (LoginCheckUiEvent) -> ObservableSource<UiModel<LoginMethodsResult>> {
        override fun invoke(loginCheckEvent: LoginCheckUiEvent): ObservableSource<UiModel<LoginMethodsResult>> = with(loginCheckEvent) {
            // Order matters: startWith puts the loading model first, doOnNext saves the email
            // before the view sees success, and onErrorReturn sits after map so errors from
            // mapping also become error models.
            presenter.dataManager.getLoginMethods(identifier, suppressEmail)
                .doOnNext(SaveEmailAction(loginCheckEvent, presenter))
                .map(LoginSuccessMapper(loginCheckEvent))
                .onErrorReturn(LoginErrorMapper(loginCheckEvent))
                .startWith(UiModel.loading())
        }
    }

    /** Shows which server the screen talks to when it is not the default one. */
    fun onStart() = DebugPresenter.DebugPresenterActions.showDebugMode(this)

    /** Stops handling login checks (an automated test run must not sign in). */
    fun onStop() = dataDisposable.clear()

    fun loginCheckObservable(events: Observable<LoginCheckUiEvent>) =
        events.compose(loginCheckTransformer())

    fun bindLoginCheckEvents(events: Observable<LoginCheckUiEvent>) {
        // Clearing first makes a second bind replace the earlier subscription instead of running
        // both.
        dataDisposable.clear()
        dataDisposable.add(loginCheckObservable(events)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(resultConsumer())
        )
    }

    override fun detachView() {
        dataDisposable.clear()
        super.detachView()
    }

    private fun flatMapLoginChecks(events: Observable<LoginCheckUiEvent>):
            Observable<UiModel<LoginMethodsResult>> {
        // flatMap runs overlapping checks at once, so their results reach the view in the order
        // the server answers, not the order of the events.
        return events.flatMap(LoginCheckFlow(this))
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun handleUnknownError(error: LoginMethodsFailure?) {
        Logger.e(error, "Body was not LoginMethods, irrecoverable error.")
        view?.onLoginMethodsFailed(null, R.string.login_went_wrong)
    }

    private fun handleLoginError(error: LoginMethodsFailure?) {
        try {
            // A non-HTTP error fails this cast and is handled as unknown by the ClassCastException
            // catch.
            val e = error?.error as HttpException
            // The error body may carry LoginMethods explaining why the check failed
            val loginMethodsBody = gson.fromJson(e.response()?.errorBody()?.string(), LoginMethods::class.java)
            // For example, 404 with a body saves the email and offers the other login kind, 403
            // with a body shows why login is blocked, and 422 on a phone check shows email methods
            // even if the body is null.
            if (e.code() == 404 && loginMethodsBody != null) {
                saveEmailAndShowMethods(loginMethodsBody, error)
            } else if (e.code() == 403 && loginMethodsBody != null) {
                showLoginBlocked(loginMethodsBody)
            } else if(error is PhoneLoginCheckError) {
                if (e.code() == 422) {
                    view?.showMethodsForEmail(loginMethodsBody, error.number)
                } else {
                    view?.onLoginMethodsFailed(null, R.string.login_went_wrong)
                }
            } else if (error is EmailLoginCheckError) {
                // Falls back to the HTTP status message when the body has no message.
                view?.onLoginMethodsFailed(loginMethodsBody?.message ?: e.message(), null)
            }

        } catch (e: IOException) {
            handleUnknownError(error)
        } catch (e: IllegalStateException) {
            handleUnknownError(error)
        } catch (e: ClassCastException) {
            handleUnknownError(error)
        } catch (e: JsonParseException) {
            handleUnknownError(error)
        }
    }

    private fun showLoginBlocked(methods: LoginMethods) {
        // The first matching check wins, so a disabled account is reported ahead of a disabled
        // organisation.
        when {
            methods.isAccountDisabled() -> view?.showAccountDisabled()
            methods.isOragnisationDisabled() -> view?.showLoginError()
            methods.isGenericEmailDisabled() -> view?.showGenericEmailUsed()
            else -> view?.showLoginForbidden()
        }
    }

    private fun saveEmailAndShowMethods(methods: LoginMethods, error: LoginMethodsFailure?) {
        // Replaces the stored email with the one in the server's body.
        dataManager.currentEmail = methods.data.email
        // A phone check switches to email login, an email check to phone login.
        if (error is PhoneLoginCheckError) {
            view?.showEmailLogin(methods)
        } else if (error is EmailLoginCheckError) {
            view?.showPhoneLogin(methods)
        }
    }

    private fun onLoginCheckResult(result: UiModel<LoginMethodsResult>) {
        // Results that arrive while the presenter is not ready are dropped.
        if (isReady) {
            view!!.setLoading(result.inProgress)
            // The flag is true for phone results and false for email results.
            if (result.items?.loginMethods != null && result.success) {
                when (result.items) {
                    is PhoneLoginMethodsResult -> view!!.showMethodsWithFlag(
                        result.items.loginMethods,
                        true
                    )
                    is EmailLoginMethodsResult -> view!!.showMethodsWithFlag(
                        result.items.loginMethods,
                        false
                    )
                }
            } else if (!result.inProgress) {
                handleLoginError(result.error as LoginMethodsFailure)
            }
        }
    }

    /**
     * Wrapped as a transformer so loginCheckObservable can apply it with compose.
     */
    private fun loginCheckTransformer(): ObservableTransformer<LoginCheckUiEvent, UiModel<LoginMethodsResult>>  =
        ObservableTransformer { events ->
            this@LoginMethodsPresenter.flatMapLoginChecks(events)
        }


    /**
     * Every emitted model, loading ones included, goes through onLoginCheckResult.
     */
    private fun resultConsumer(): Consumer<UiModel<LoginMethodsResult>> =
        Consumer { onLoginCheckResult(it) }
}
