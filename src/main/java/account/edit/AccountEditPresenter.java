/*
 * Sends a profile edit to the server and reports the outcome to an AccountEditView. updateAccount
 * packs the chosen fields into an UpdateAccountResource. The transformer flatMaps that resource
 * through UpdateAccountFunction and moves the results to the main thread. The result consumer then
 * turns each UiModel into progress, success or error callbacks. Each new update cancels the
 * previous one through updateDisposables, and the two $default helpers let callers pass only some
 * fields, using Option.None for the rest by bit mask.
 */
package account.edit;

import com.welleno.android.core.data.model.remote.account.UpdateAccountResource;
import com.welleno.android.core.data.model.remote.login.ServerError;

import accountselect.AccountPresenter;
import accountselect.AccountView;
import accountselect.LoadingAccountView;

import app.contact.ui.ContactUiEvent;
import app.option.Option;
import app.sync.SyncManager;
import app.ui.state.UiModel;

import contactdetail.ContactStreamPresenter;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import kotlin.text.StringsKt;

public final class AccountEditPresenter extends AccountPresenter<AccountEditView> implements ContactStreamPresenter<AccountEditView> {
    /**
     * Returned from getDisposables for ContactStreamPresenter; detachView clears it rather than
     * disposing it, so it can take new subscriptions after a later attach.
     */
    private final CompositeDisposable disposables;
    /**
     * Holds at most the current update subscription: updateAccount clears it before adding one,
     * and detachView clears it too.
     */
    private CompositeDisposable updateDisposables;

    /**
     * The data manager goes to the base class; UpdateAccountFunction reaches it later through
     * getDataManager to send the update.
     */
    public AccountEditPresenter(SyncManager dataManager) {
        super(dataManager);
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.disposables = new CompositeDisposable();
        this.updateDisposables = new CompositeDisposable();
    }

    @Override
    public CompositeDisposable getDisposables() {
        return this.disposables;
    }


    /**
     * Hands the contact event stream and this presenter to the shared ContactEventsHelper.
     */
    public void bindEvents(Flowable<ContactUiEvent> flowable) {
        ContactStreamPresenter.ContactEventsHelper.subscribeContacts(this, flowable);
    }

    /**
     * Both composites are cleared rather than disposed so they stay reusable. subscription2, held
     * by the base class, is disposed only when set. All three are released before super.detachView
     * runs.
     */
    @Override
    public void detachView() {
        this.updateDisposables.clear();
        getDisposables().clear();
        Disposable subscription2 = getSubscription2();
        if (subscription2 != null) {
            subscription2.dispose();
        }
        super.detachView();
    }

    /**
     * Same mask scheme as updateProfile$default but with raw Options: each set bit replaces that
     * position's argument with Option.None. For example, mask 4097 (4096 + 1) blanks the first and
     * thirteenth arguments and passes the other eleven through unchanged.
     */
    public static void updateAccountWithDefaults$default(AccountEditPresenter accountEditPresenter, Option option, Option option2, Option option3, Option option4, Option option5, Option option6, Option option7, Option option8, Option option9, Option option10, Option option11, Option option12, Option option13, int i, Object obj) {
        if ((i & 1) != 0) {
            option = new Option.None();
        }
        Option option15 = option;
        if ((i & 2) != 0) {
            option2 = new Option.None();
        }
        Option option16 = option2;
        if ((i & 4) != 0) {
            option3 = new Option.None();
        }
        Option option17 = option3;
        if ((i & 8) != 0) {
            option4 = new Option.None();
        }
        Option option18 = option4;
        if ((i & 16) != 0) {
            option5 = new Option.None();
        }
        Option option19 = option5;
        if ((i & 32) != 0) {
            option6 = new Option.None();
        }
        Option option20 = option6;
        if ((i & 64) != 0) {
            option7 = new Option.None();
        }
        Option option21 = option7;
        if ((i & 128) != 0) {
            option8 = new Option.None();
        }
        Option option22 = option8;
        if ((i & 256) != 0) {
            option9 = new Option.None();
        }
        Option option23 = option9;
        if ((i & 512) != 0) {
            option10 = new Option.None();
        }
        Option option24 = option10;
        if ((i & 1024) != 0) {
            option11 = new Option.None();
        }
        Option option25 = option11;
        if ((i & 2048) != 0) {
            option12 = new Option.None();
        }
        Option option26 = option12;
        if ((i & 4096) != 0) {
            option13 = new Option.None();
        }
        accountEditPresenter.updateAccount(option15, option16, option17, option18, option19, option20, option21, option22, option23, option24, option25, option26, option13);
    }

    /**
     * updateAccount with Option.None (leave unchanged) for each argument whose bit is set in mask
     * (1 firstName ... 4096 profilePhotoId).
     */
    public static void updateProfile$default(AccountEditPresenter presenter, Option<String> firstName, Option<String> lastName,
            Option<String> description, Option<String> mobilePhone, Option<String> workPhone, Option<String> skypeUsername,
            Option<String> jobTitleId, Option<String> lineManagerId, Option<String> departmentId, Option<String> companyId,
            Option<String> locationId, Option<Boolean> detailsVisible, Option<String> profilePhotoId, int mask, Object marker) {
        // Example: mask 3 turns firstName and lastName into Option.None and keeps the other eleven
        // values as passed; mask 0 forwards every argument as given.
        presenter.updateAccount(
                (mask & 1) != 0 ? new Option.None<>() : firstName,
                (mask & 2) != 0 ? new Option.None<>() : lastName,
                (mask & 4) != 0 ? new Option.None<>() : description,
                (mask & 8) != 0 ? new Option.None<>() : mobilePhone,
                (mask & 16) != 0 ? new Option.None<>() : workPhone,
                (mask & 32) != 0 ? new Option.None<>() : skypeUsername,
                (mask & 64) != 0 ? new Option.None<>() : jobTitleId,
                (mask & 128) != 0 ? new Option.None<>() : lineManagerId,
                (mask & 256) != 0 ? new Option.None<>() : departmentId,
                (mask & 512) != 0 ? new Option.None<>() : companyId,
                (mask & 1024) != 0 ? new Option.None<>() : locationId,
                (mask & 2048) != 0 ? new Option.None<>() : detailsVisible,
                (mask & 4096) != 0 ? new Option.None<>() : profilePhotoId);
    }

    /**
     * Rejects any null Option, then does nothing, not even a progress update, while isReady() is
     * false. Otherwise it builds an UpdateAccountResource whose constructor takes the fields in
     * another order (jobTitleId third, description fourth, mobilePhone ninth, profilePhotoId
     * seventeenth), fills its six remaining slots with Option.None, and starts the request.
     */
    public final void updateAccount(Option<String> firstName, Option<String> lastName, Option<String> description, Option<String> mobilePhone, Option<String> workPhone, Option<String> skypeUsername, Option<String> jobTitleId, Option<String> lineManagerId, Option<String> departmentId, Option<String> companyId, Option<String> locationId, Option<Boolean> detailsVisible, Option<String> profilePhotoId) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(mobilePhone, "mobilePhone");
        Intrinsics.checkNotNullParameter(workPhone, "workPhone");
        Intrinsics.checkNotNullParameter(skypeUsername, "skypeUsername");
        Intrinsics.checkNotNullParameter(jobTitleId, "jobTitleId");
        Intrinsics.checkNotNullParameter(lineManagerId, "lineManagerId");
        Intrinsics.checkNotNullParameter(departmentId, "departmentId");
        Intrinsics.checkNotNullParameter(companyId, "companyId");
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        Intrinsics.checkNotNullParameter(detailsVisible, "detailsVisible");
        Intrinsics.checkNotNullParameter(profilePhotoId, "profilePhotoId");
        if (!isReady()) {
            return;
        }
        // 434368 marks the constructor arguments left at their defaults
        UpdateAccountResource updateAccountResource = new UpdateAccountResource(firstName, lastName, jobTitleId, description, skypeUsername, workPhone, new Option.None<>(), new Option.None<>(), mobilePhone, lineManagerId, departmentId, companyId, locationId, new Option.None<>(), detailsVisible, new Option.None<>(), profilePhotoId, new Option.None<>(), new Option.None<>());
        // Clearing disposes any update still in flight, so when edits are saved twice quickly only
        // the second request's results reach the view.
        this.updateDisposables.clear();
        CompositeDisposable compositeDisposable = this.updateDisposables;
        Observable observableJust = Observable.just(updateAccountResource);
        Intrinsics.checkNotNullExpressionValue(observableJust, "just(updateAccountResource)");
        // Only an onNext consumer is passed because UpdateAccountFunction turns request failures
        // into error UiModels, so they arrive as items rather than stream errors.
        compositeDisposable.add(applyUpdateAccount(observableJust).subscribe(createResultConsumer()));
    }

    private final Consumer<UiModel<Object>> createResultConsumer() {
        return result -> createResultConsumer$lambda$2$lambda$1(this, result);
    }

    /**
     * Every model first sets progress from getInProgress. A successful model calls
     * onAccountUpdated, and a non-successful one with no error stops after the progress update. An
     * HttpException has its body parsed into a ServerError and may map to a phone-number callback.
     * Every other error goes to showError15. Each view call is skipped when no view is attached.
     */
    private static final void createResultConsumer$lambda$2$lambda$1(AccountEditPresenter this$0, UiModel result) throws IOException {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AccountEditView view = this$0.getView();
        if (view != null) {
            view.showProgress(result.getInProgress());
        }
        if (!result.getSuccess()) {
            if (result.getError() != null) {
                if (result.getError() instanceof HttpException) {
                    ServerError.Companion companion = ServerError.Companion;
                    Response<?> response = ((HttpException) result.getError()).response();
                    ResponseBody errorBody;
                    String string;
                    // A missing response, a missing error body or a null body string each become
                    // "" for fromErrorMessage. string() reads and consumes the body, so the body
                    // is read only here.
                    ServerError serverErrorFromErrorMessage = companion.fromErrorMessage((response == null || (errorBody = response.errorBody()) == null || (string = errorBody.string()) == null) ? "" : string);
                    boolean phoneMalFormed = false;
                    if (serverErrorFromErrorMessage != null) {
                        Map<String, String> data = serverErrorFromErrorMessage.getData();
                        String strNull;
                        // The mobile phone entry counts as malformed only if its message contains
                        // "malformed" in that exact case: "number malformed" matches, "Malformed
                        // number" does not. A missing data map or key leaves the flag false.
                        if (data != null && (strNull = data.get("phone_mobile")) != null) {
                            phoneMalFormed = StringsKt.contains(strNull, "malformed", false);
                        }
                    }
                    // A malformed phone leads to onPhoneNumberInvalid and a constraint violation
                    // to onPhoneNumberTaken. Neither case shows the generic error.
                    if (phoneMalFormed) {
                        AccountEditView view2 = (AccountEditView) this$0.getView();
                        if (view2 != null) {
                            view2.onPhoneNumberInvalid();
                            return;
                        }
                        return;
                    }
                    // Runs only after the malformed test fails, so an error that is both malformed
                    // and a constraint violation reports onPhoneNumberInvalid. A null ServerError
                    // compares null with the code and falls through.
                    if (Intrinsics.areEqual(serverErrorFromErrorMessage != null ? serverErrorFromErrorMessage.getCode() : null, "CONSTRAINT_VIOLATION")) {
                        AccountEditView view3 = (AccountEditView) this$0.getView();
                        if (view3 != null) {
                            view3.onPhoneNumberTaken();
                            return;
                        }
                        return;
                    }
                }
                // Reached for non-HTTP errors and for HTTP errors that match neither phone case.
                AccountView view4 = (AccountEditView) this$0.getView();
                if (view4 != null) {
                    view4.showError15(result.getError());
                    return;
                }
                return;
            }
            return;
        }
        AccountEditView view5 = this$0.getView();
        if (view5 != null) {
            view5.onAccountUpdated();
        }
    }

    private final Observable<UiModel<Object>> applyUpdateAccount(Observable<UpdateAccountResource> observable) {
        Observable observableCompose = observable.compose(getUpdateAccountTransformer());
        Intrinsics.checkNotNullExpressionValue(observableCompose, "events.compose(getUpdateAccountTransformer())");
        return observableCompose;
    }

    /**
     * Builds a fresh transformer on each call, capturing this presenter so the inner function can
     * reach its data manager.
     */
    private final ObservableTransformer<UpdateAccountResource, UiModel<Object>> getUpdateAccountTransformer() {
        return observable -> getUpdateAccountTransformer$lambda$4(this, observable);
    }

    /**
     * observeOn moves delivery to the Android main thread so the consumer can call view methods;
     * the request itself runs on whatever scheduler the data manager's Observable uses.
     */
    private static final ObservableSource getUpdateAccountTransformer$lambda$4(AccountEditPresenter this$0, Observable it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        Function1 updateFn = new UpdateAccountFunction(this$0);
        return it.flatMap(obj -> getUpdateAccountTransformer$lambda$4$lambda$3(updateFn, obj)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adapts the Kotlin Function1 to RxJava's flatMap mapper by invoking it and casting the
     * result.
     */
    private static final ObservableSource getUpdateAccountTransformer$lambda$4$lambda$3(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (ObservableSource) tmp0.invoke(p0);
    }
}
