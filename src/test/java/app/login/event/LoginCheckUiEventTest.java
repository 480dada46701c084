/*
 * Checks how the login check event classifies the identifier the user typed, and how results and
 * failures built from that event carry its kind. Events are created through the FACTORY helpers.
 * Both kinds are given the same server reply, so the result and error types can only come from the
 * event.
 */
package app.login.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welleno.android.core.data.model.remote.login.LoginMethods;
import com.welleno.android.ui.login.LoginCheckError;
import com.welleno.android.ui.login.LoginMethodsResult;

import org.junit.Test;

import java.util.Collections;

/**
 * J5 / J6 login methods check: what the user typed decides whether the email or the phone number
 * is looked up, and the answer (or failure) is tagged with that kind.
 */
public class LoginCheckUiEventTest {

    /**
     * A server reply listing one sign-in method; its contents are not checked, and both kinds
     * share it.
     */
    private static LoginMethods methods() {
        return new LoginMethods("OK", "", new LoginMethods.LoginMethodsData("CONFIRMED", "LOGIN", "anna@example.com",
                null, Collections.singletonList("PASSWORD"), null, false, false));
    }

    @Test
    public void anEmailIsLookedUpAsAnEmailAnythingElseAsAPhoneNumber() {
        // An identifier typed as an email address fills the email and leaves the phone number
        // null; the identifier keeps the text as typed.
        LoginCheckUiEvent email = LoginCheckUiEvent.FACTORY.forIdentifier("anna@example.com");
        assertEquals("anna@example.com", email.getEmail());
        assertNull(email.getPhoneNumber());
        assertEquals("anna@example.com", email.getIdentifier());

        // A number with a leading plus is not an email, so the email is null and hasEmail is
        // false.
        LoginCheckUiEvent phone = LoginCheckUiEvent.FACTORY.forIdentifier("+447700900123");
        assertNull(phone.getEmail());
        assertFalse(phone.hasEmail());
        assertEquals("+447700900123", phone.getIdentifier());

        // A link that signs in by email asks the server not to send another email.
        assertEquals(Boolean.TRUE, LoginCheckUiEvent.FACTORY.forEmail("anna@example.com").getSuppressEmail());
    }

    @Test
    public void resultsAndFailuresAreTaggedWithTheKindOfIdentifier() {
        LoginCheckUiEvent email = LoginCheckUiEvent.FACTORY.forIdentifier("anna@example.com");
        // A number without the plus is also taken as a phone number.
        LoginCheckUiEvent phone = LoginCheckUiEvent.FACTORY.forIdentifier("07700900123");

        assertTrue(LoginMethodsResult.create(email, methods()) instanceof LoginMethodsResult.Email);
        assertTrue(LoginMethodsResult.create(phone, methods()) instanceof LoginMethodsResult.Phone);

        Throwable cause = new IllegalStateException("offline");
        // The failure for the phone event is the Phone subtype; it carries the typed number and
        // keeps the same cause instance.
        LoginCheckError failure = LoginCheckError.create(phone, cause);
        assertTrue(failure instanceof LoginCheckError.Phone);
        assertEquals("07700900123", ((LoginCheckError.Phone) failure).getNumber());
        assertEquals(cause, failure.getError());
        assertTrue(LoginCheckError.create(email, cause) instanceof LoginCheckError.Email);
    }
}
