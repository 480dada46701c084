/*
 * Turns a tap on a connection row's revoke button into a RevokeAction for the account captured at
 * bind time, sent through ConnectionAdapter's revoke relay.
 */
package app.connections.list;

import integration.model.LinkedAccount;
import integration.model.LinkedAccountService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import linkedaccounts.RevokeAction;

final class RevokeClickHandler implements Function1<Unit, Unit> {
    final LinkedAccount linkedAccount;
    final ConnectionAdapter adapter;
    RevokeClickHandler(LinkedAccount linkedAccount, ConnectionAdapter adapter) {
        this.linkedAccount = linkedAccount;
        this.adapter = adapter;
    }

    @Override
    public Unit invoke(Unit unit) {
        LinkedAccountService service = linkedAccount.getService();
        // An account with no service produces no event, so the tap does nothing.
        if (service != null) {
            adapter.getRevokeRelay().accept(new RevokeAction(service, linkedAccount));
        }
        return Unit.INSTANCE;
    }
}
