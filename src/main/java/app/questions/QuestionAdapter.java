/*
 * Configures a question list adapter by registering its row delegates on the inherited delegates
 * manager.
 */
package app.questions;

import androidx.annotation.NonNull;

import kotlin.Unit;

import com.welleno.android.core.data.model.ui.tasks.QuestionResponse;

import app.fragments.DiffItemAdapter;

import app.feed.items.TitleItemDelegate;
import app.feed.items.SurveyIllustrationDelegate;
import app.feed.items.AnonymousButtonDelegate;
import app.feed.items.AgreementResponseAdapter;
import app.feed.items.EnpsResponseAdapter;
import app.feed.items.QuestionTextAdapterDelegate;
import app.feed.items.NeverMatchingDelegate;

import kotlin.jvm.functions.Function2;

public final class QuestionAdapter extends DiffItemAdapter {

  /**
   * Adds seven delegates in a fixed order. The Agreement, Enps and QuestionText response delegates
   * all receive the same callback, position and current response, so an answer from any of them
   * reports through onRespond.
   */
  public final void configureDelegates(@NonNull Function2<? super Integer, ? super QuestionResponse, Unit> onRespond, int position, QuestionResponse response) {
    delegatesManager.addDelegate(
        new TitleItemDelegate()
    ).addDelegate(
        new SurveyIllustrationDelegate()
    ).addDelegate(
        new AnonymousButtonDelegate()
    ).addDelegate(
        new AgreementResponseAdapter(onRespond, position, response)
    ).addDelegate(
        new EnpsResponseAdapter(onRespond, position, response)
    ).addDelegate(
        new QuestionTextAdapterDelegate(onRespond, position, response)
    ).addDelegate(
            new NeverMatchingDelegate()
    );
  }
}
