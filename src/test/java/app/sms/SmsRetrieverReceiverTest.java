/*
 * Feeds hand-built SMS Retriever broadcasts to SmsRetrieverReceiver and records what reaches its
 * listener: codes in a list and timeouts in a counter. JUnit makes a new instance for each test,
 * so both start empty.
 */
package app.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * J7 one-time code: the code in a retrieved SMS fills the code input; a timeout restarts the
 * retriever; a message without a code is dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmsRetrieverReceiverTest {

    private final List<String> codes = new ArrayList<>();
    private int timeouts;

    private final SmsRetrieverReceiver receiver = new SmsRetrieverReceiver(new SmsRetrieverReceiver.SmsListener() {
        @Override
        public void onTimeout() {
            timeouts++;
        }

        @Override
        public void onCodeReceived(String code) {
            codes.add(code);
        }
    });

    /**
     * Builds the intent that SmsRetriever broadcasts, with a Status holding the given code and the
     * message text, and calls onReceive directly without registering the receiver.
     */
    private void receive(int status, String message) {
        Intent intent = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(status))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        receiver.onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    @Test
    public void theCodeOfTheMessageReachesTheListener() {
        receive(CommonStatusCodes.SUCCESS, "Your sign-in code is 123-456");
        // The dash in 123-456 is dropped, so the listener gets the six digits joined.
        assertEquals(List.of("123456"), codes);
    }

    @Test
    public void aMessageWithoutACodeAndATimeoutGiveNoCode() {
        receive(CommonStatusCodes.SUCCESS, "Welcome aboard");
        // A timeout carries no message text.
        receive(CommonStatusCodes.TIMEOUT, null);
        assertTrue(codes.isEmpty());
        // One timeout from two broadcasts shows that the message without a code was not counted as
        // a timeout.
        assertEquals(1, timeouts);
    }
}
