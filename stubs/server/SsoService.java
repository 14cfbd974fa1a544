// Part of the feed stand-in server: the SSO service (sign-up, sign-in, user data, password mail) and the listing service's user registration.
package server;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the users signed up since the server started, with their passwords. Answers in User's keys
 * (code "200" or an error text). A sign-up answer carries usr_id_vc, the code's sign of a user whose
 * mail is still to be verified; no mail is sent here, so the user can sign in at once. The listing
 * service gives each SSO user one id of its own, from 80001 (the seeded data belongs to 70001, which no sign-up gets).
 */
class SsoService {
    private final Map<String, Map<String, String>> users = new HashMap<>();
    private final Map<String, String> listingIds = new HashMap<>();

    Object signUp(Request request) {
        String email = request.param("emailid", "");
        if (users.containsKey(email)) {
            return error("This email id is already registered.");
        }
        Map<String, String> user = new LinkedHashMap<>();
        user.put("userId", "sso" + (1000 + users.size()));
        user.put("emailId", email);
        user.put("primaryEmailId", email);
        user.put("firstName", request.param("firstname", ""));
        user.put("lastName", request.param("lastname", ""));
        user.put("password", request.param("password", ""));
        users.put(email, user);
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("code", "200");
        answer.put("usr_id_vc", user.get("userId"));
        return answer;
    }

    Object login(Request request) {
        Map<String, String> user = users.get(request.param("login", ""));
        if (user == null || !user.get("password").equals(request.param("passwd"))) {
            return error("Invalid email id or password.");
        }
        Map<String, String> answer = new LinkedHashMap<>(user);
        answer.remove("password");
        answer.put("code", "200");
        return answer;
    }

    /** A list of SSOUser, empty for an unknown uuid. */
    Object userData(Request request) {
        for (Map<String, String> user : users.values()) {
            if (user.get("userId").equals(request.param("uuid"))) {
                Map<String, String> ssoUser = new LinkedHashMap<>();
                ssoUser.put("uid", user.get("userId"));
                ssoUser.put("F_N", user.get("firstName"));
                ssoUser.put("L_N", user.get("lastName"));
                return Collections.singletonList(ssoUser);
            }
        }
        return Collections.emptyList();
    }

    Object passwordMail(Request request) {
        if (!users.containsKey(request.param("emailid", ""))) {
            return error("This email id is not registered.");
        }
        return Collections.singletonMap("code", "200");
    }

    /** UserRegistration: thirdpartyuserregistrationdetails.thirdpartyuserregistration.userid. */
    Object registerListingUser(Request request) {
        String ssoId = request.param("ssoid", "");
        if (!listingIds.containsKey(ssoId)) {
            listingIds.put(ssoId, String.valueOf(80001 + listingIds.size()));
        }
        Map<String, String> registration = new LinkedHashMap<>();
        registration.put("userid", listingIds.get(ssoId));
        registration.put("huid", ssoId);
        return Collections.singletonMap("thirdpartyuserregistrationdetails",
                Collections.singletonMap("thirdpartyuserregistration", registration));
    }

    private static Map<String, String> error(String text) {
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("code", "404");
        answer.put("error", text);
        return answer;
    }
}
