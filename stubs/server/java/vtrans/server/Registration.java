// Stand-in for the app's own server: the sign-up of customers, transporters, brokers, vendors and fleet owners.
package vtrans.server;

import org.json.JSONObject;

import java.util.List;

class Registration {

    /** Stores the user as sent, with the user type the form set (UserTypeId); a taken name is refused. */
    static String register(VtransServer s, List<String> a) throws Exception {
        JSONObject user = new JSONObject(a.get(0));
        return s.register(user, Store.str(user, "UserTypeId"));
    }
}
