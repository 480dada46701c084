// Stands in for the product's REST backend (test stand-in, not the real service).
// Sign-in, tokens, registration, import codes, password reset, the account and do-not-disturb.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static stubserver.Http.ApiError;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.raw;

final class ApiAuth {
    private ApiAuth() {
    }

    private static final Set<String> GENERIC_DOMAINS = Set.of("gmail.com", "googlemail.com", "hotmail.com", "outlook.com",
            "yahoo.com", "icloud.com", "live.com", "aol.com");

    static ApiError invalidGrant(String description) {
        return new ApiError(400, "INVALID_GRANT", description).oauth("invalid_grant", description);
    }

    /** The user an e-mail address, a mobile number or an import code names (the import's code screen signs in with the code). */
    static Store.User userByLogin(Store st, String identifier) {
        Store.User u = st.userByIdentifier(identifier);
        JsonObject ic = u != null || identifier == null ? null : st.importCodes.get(identifier.trim());
        return ic == null ? u : st.user(Json.s(ic, "user_id"));
    }

    static void register(StubServer s, Http.Router r) {
        Store st = s.store;

        // ---- OAuth: password, refresh_token and authorization_code grants; AccessToken without envelope
        r.open("POST", "oauth/token", q -> {
            JsonObject b = q.json();
            String grant = Json.s(b, "grant_type");
            if (grant == null) throw new ApiError(400, "INVALID_REQUEST", "grant_type is required").oauth("invalid_request", "missing grant_type parameter");
            switch (grant) {
                case "password": {
                    String username = Json.s(b, "username"), password = Json.s(b, "password");
                    if (username == null || username.isBlank())
                        throw new ApiError(400, "INVALID_REQUEST", "missing username parameter").oauth("invalid_request", "missing username parameter");
                    if (password == null || password.isEmpty())
                        throw new ApiError(400, "INVALID_REQUEST", "missing password parameter").oauth("invalid_request", "missing password parameter");
                    Store.User u = userByLogin(st, username);
                    if (u == null) throw invalidGrant("invalid resource owner credentials");
                    boolean ok = u.password != null && u.password.equals(password);
                    String otp = st.oneTimeCodes.get(username.trim().toLowerCase());
                    if (!ok && otp != null && otp.equals(password.trim())) {
                        ok = true;
                        st.oneTimeCodes.remove(username.trim().toLowerCase());
                        if ("VERIFY".equals(u.status)) u.status = "SETUP_PROFILE";
                    }
                    if (!ok) throw invalidGrant("invalid resource owner credentials");
                    if ("DISABLED".equals(u.status)) throw new ApiError(403, "ACCOUNT_DISABLED", "This account is disabled");
                    return raw(s.issueTokens(u));
                }
                case "refresh_token":
                    return raw(s.refresh(Json.s(b, "refresh_token")));
                case "authorization_code": {
                    String code = Json.s(b, "code");
                    String uid = code == null ? null : st.authCodes.remove(code);
                    if (uid == null || st.user(uid) == null) throw invalidGrant("invalid authorization_code");
                    return raw(s.issueTokens(st.user(uid)));
                }
                default:
                    throw new ApiError(400, "UNSUPPORTED_GRANT_TYPE", "unsupported grant type " + grant).oauth("unsupported_grant_type", grant);
            }
        });

        r.open("POST", "auth/google/login", q -> {
            JsonObject b = q.json();
            Store.User u = st.userByIdentifier(Json.s(b, "email"));
            String code = Json.s(b, "server_auth_code");
            if (u == null || code == null || code.isBlank()) throw invalidGrant("no account is linked to this Google sign-in");
            if (!u.loginMethods.contains("GOOGLE") && !u.loginMethods.contains("PASSWORD"))
                throw invalidGrant("Google sign-in is not enabled for this account");
            return raw(s.issueTokens(u));
        });

        r.add("POST", "auth/google/link", q -> {
            JsonObject b = q.json();
            if (Json.s(b, "server_auth_code") == null) throw Http.invalid("server_auth_code", "server_auth_code is required");
            if (!q.user.loginMethods.contains("GOOGLE")) q.user.loginMethods.add("GOOGLE");
            // the organisation's Google service (linked accounts) is linked to this Google account
            for (JsonObject sv : st.services.values())
                if ("google".equals(Json.s(sv, "key"))) ApiPeople.link(s, st, q.user.id, Json.s(sv, "id"), Json.s(b, "email"));
            return Http.Resp.empty(204);
        });

        // The identity provider signs the user in and sends the browser to the app's verify link with a one-time code.
        r.open("GET", "auth/saml/redirect", q -> {
            Store.User u = st.userByIdentifier(q.q("email"));
            if (u == null || !u.loginMethods.contains("SAML")) throw invalidGrant("SAML sign-in is not enabled for this account");
            return Http.Resp.empty(302).header("Location", s.baseUrl() + "#/verify?email=" + u.email + "&token=" + s.sendOneTimeCode(u.email));
        });

        r.add("POST", "oauth/logout", q -> {
            s.revoke(q.token);
            return Http.Resp.empty(204);
        });

        // ---- login methods, answered from the seed; LoginMethods without envelope
        r.open("GET", "auth/login-methods", q -> {
            String email = q.q("email"), phone = q.q("phone_mobile");
            String ident = email != null ? email : phone;
            if (ident == null) throw Http.invalid("email", "An e-mail address or mobile number is required");
            Store.User u = userByLogin(st, ident);
            String domain = email != null && email.contains("@") ? email.substring(email.indexOf('@') + 1).toLowerCase(Locale.ROOT) : null;
            boolean generic = domain != null && GENERIC_DOMAINS.contains(domain);
            List<String> orgDomains = Json.strs(st.org, "email_domains");
            String code = "OK", message = "Login methods";
            JsonObject data;
            if (u != null) {
                if ("DISABLED".equals(u.status)) {
                    code = "ACCOUNT_DISABLED";
                    message = "This account is disabled";
                }
                List<String> methods = new ArrayList<>(u.loginMethods);
                // A mobile number signs in by a code sent by text (the app's phone screen offers nothing else).
                if (("IMPORTED".equals(u.status) || "VERIFY".equals(u.status) || email == null) && !methods.contains("OTP")) methods.add("OTP");
                JsonObject redirects = new JsonObject();
                if (methods.contains("GOOGLE")) redirects.addProperty("google", s.baseUrl() + "auth/google/redirect");
                if (methods.contains("OFFICE365")) redirects.addProperty("o365", s.baseUrl() + "auth/o365/redirect");
                if (methods.contains("SAML")) redirects.addProperty("saml", s.baseUrl() + "auth/saml/redirect?email=" + u.email);
                String next = "CONFIRMED".equals(u.status) ? "LOGIN" : "IMPORTED".equals(u.status) ? "VERIFY" : u.status;
                if (methods.contains("OTP") && !Boolean.TRUE.equals(q.qb("suppress_email")))
                    s.sendOneTimeCode(u.email, u.phone, ident);
                data = Json.o("account_status", u.status, "next_status", next, "email", u.email, "phone_mobile", u.phone,
                        "login_methods", methods, "provider_redirects", redirects.size() == 0 ? null : redirects,
                        "is_generic", generic, "create_org", false);
            } else {
                boolean orgDomain = domain != null && orgDomains.contains(domain);
                int status = 404;
                code = "NOT_FOUND";
                message = "No account has this e-mail address or number";
                if (generic && Json.bool(st.org, "generic_email_registration_disabled")) {
                    status = 403;
                    code = "GENERIC_EMAIL_REGISTRATION";
                    message = "Registration with a generic e-mail address is disabled";
                }
                data = Json.o("account_status", null, "next_status", orgDomain || phone != null ? "VERIFY" : "REGISTER", "email", email,
                        "phone_mobile", phone, "login_methods", List.of("OTP"), "is_generic", generic, "create_org", !orgDomain && !generic);
                // The app opens registration on a 404 and reads why it may not on a 403, each from these login methods.
                throw new ApiError(status, code, message, data);
            }
            return raw(Json.o("code", code, "message", message, "data", data));
        });

        // ---- import codes
        r.open("GET", "auth/import-code/validate", q -> {
            String code = q.q("import_code");
            if (code == null) throw Http.invalid("import_code", "import_code is required");
            JsonObject ic = st.importCodes.get(code.trim());
            if (ic == null) throw new ApiError(404, "IMPORT_CODE_NOT_FOUND", "Unknown import code");
            if (Json.bool(st.org, "registration_disabled"))
                throw new ApiError(403, "ORGANISATION_DISABLED_REGISTRATION", "Registration is disabled for this organisation");
            if (Json.bool(ic, "used")) throw Http.invalid("import_code", "This import code was already used");
            Store.User u = st.user(Json.s(ic, "user_id"));
            if (u == null) throw new ApiError(404, "IMPORT_CODE_NOT_FOUND", "Unknown import code");
            boolean needsContact = Json.bool(ic, "requires_contact_details") || (u.email == null && u.phone == null);
            if (needsContact) return ok(Json.o("requires_contact_details", true));
            s.sendOneTimeCode(u.email, u.phone, code.trim());
            return ok(Json.o("requires_contact_details", false, "otp_sent_to_email", u.email != null,
                    "otp_sent_to_phone_mobile", u.email == null && u.phone != null));
        });

        r.open("POST", "auth/import-code/contact-details", q -> {
            JsonObject b = q.json();
            JsonObject ic = st.importCodes.get(String.valueOf(Json.s(b, "import_code")).trim());
            if (ic == null) throw new ApiError(404, "IMPORT_CODE_NOT_FOUND", "Unknown import code");
            Store.User u = st.user(Json.s(ic, "user_id"));
            String email = Json.s(b, "email"), phone = Json.s(b, "phone_mobile");
            if (email == null && phone == null) throw Http.invalid("email", "An e-mail address or mobile number is required");
            for (String ident : new String[]{email, phone}) {
                Store.User other = st.userByIdentifier(ident);
                if (ident != null && other != null && other != u) throw new ApiError(422, "EMAIL_EXISTS", "This contact is already in use");
            }
            if (email != null) u.email = email;
            if (phone != null) u.phone = phone;
            ic.addProperty("requires_contact_details", false);
            s.sendOneTimeCode(email, phone);
            return ok(new JsonObject());
        });

        // ---- registration
        r.open("POST", "register", q -> {
            JsonObject b = q.json();
            String email = Json.s(b, "email"), phone = Json.s(b, "phone_mobile");
            if (email == null && phone == null) throw Http.invalid("email", "An e-mail address or mobile number is required");
            if (email != null && !email.contains("@")) throw Http.invalid("email", "The e-mail address is not valid");
            if (st.userByIdentifier(email != null ? email : phone) != null)
                throw new ApiError(422, "EMAIL_EXISTS", "An account with this contact already exists");
            String domain = email == null ? null : email.substring(email.indexOf('@') + 1).toLowerCase(Locale.ROOT);
            if (domain != null && GENERIC_DOMAINS.contains(domain) && Json.bool(st.org, "generic_email_registration_disabled"))
                throw new ApiError(422, "GENERIC_EMAIL_REGISTRATION", "Registration with a generic e-mail address is disabled");
            if (Json.bool(st.org, "registration_disabled"))
                throw new ApiError(403, "ORGANISATION_DISABLED_REGISTRATION", "Registration is disabled",
                        Json.o("ORGANISATION_DISABLED_REGISTRATION", "true"));
            Store.User u = new Store.User();
            u.id = Json.id("u-");
            u.email = email;
            u.phone = phone;
            u.status = "VERIFY";
            u.loginMethods.add("OTP");
            u.p.addProperty("created_at", Json.now());
            u.settings.addProperty("dnd_enabled", false);
            u.settings.addProperty("default_volume", "live");
            u.settings.addProperty("posted_to_feed", false);
            u.settings.addProperty("details_visible", true);
            st.users.put(u.id, u);
            for (Store.Group g : st.groups.values()) if (Json.bool(g.p, "is_organisation")) g.members.put(u.id, false);
            s.sendOneTimeCode(email, phone);
            return ok(Json.o("id", u.id, "account_status", u.status));
        });

        r.add("POST", "register/start", q -> {
            if ("VERIFY".equals(q.user.status)) q.user.status = "SETUP_PROFILE";
            return ok(Json.o("status", q.user.status));
        });

        r.add("GET", "register/status", q -> ok(Json.o("account", st.account(q.user), "status", q.user.status)));

        r.add("POST", "register/organisation", q -> {
            String name = Json.s(q.json(), "organisation_name");
            if (name == null || name.isBlank()) throw Http.invalid("organisation_name", "The organisation name is required");
            q.user.registeredOrganisation = name.trim();
            q.user.p.addProperty("company_name", name.trim());
            if ("VERIFY".equals(q.user.status)) q.user.status = "SETUP_PROFILE";
            return ok(Json.o("organisation_name", name.trim(), "status", q.user.status));
        });

        r.add("POST", "register/profile", q -> {
            JsonObject b = q.json();
            String first = Json.s(b, "first_name"), second = Json.s(b, "second_name"), pw = Json.s(b, "password");
            if (first == null || first.isBlank()) throw Http.invalid("first_name", "The first name is required");
            if (pw != null && pw.length() < 8) throw Http.invalid("password", "The password must be at least 8 characters");
            Store.User u = q.user;
            u.p.addProperty("first_name", first.trim());
            if (second != null) u.p.addProperty("second_name", second.trim());
            if (Json.s(b, "company_name") != null) u.p.addProperty("company_name", Json.s(b, "company_name"));
            if (pw != null) {
                u.password = pw;
                if (!u.loginMethods.contains("PASSWORD")) u.loginMethods.add(0, "PASSWORD");
            }
            u.status = "CONFIRMED";
            u.p.addProperty("updated_at", Json.now());
            s.pubUser(u);
            s.pubAccount(u);
            return ok(st.user(u, u));
        });

        // ---- password reset
        r.open("POST", "password/request", q -> {
            String email = Json.s(q.json(), "email");
            if (email == null || email.isBlank()) throw Http.invalid("email", "The e-mail address is required");
            Store.User u = st.userByIdentifier(email);
            // The app tells the user that no account has the address on a 404.
            if (u == null) throw Http.notFound("Account with this e-mail address");
            String token = s.randomToken(16);
            st.resetTokens.put(token, u.id);
            System.out.println("stubserver: password reset token for " + email + " is " + token);
            return ok(new JsonObject());
        });

        r.open("PUT", "password", q -> {
            JsonObject b = q.json();
            String token = Json.s(b, "token"), email = Json.s(b, "email"), pw = Json.s(b, "password");
            String uid = token == null ? null : st.resetTokens.get(token);
            Store.User u = st.user(uid);
            if (u == null || email == null || u.email == null || !u.email.equalsIgnoreCase(email.trim()))
                throw new ApiError(400, "EXPIRED_PASSWORD_RESET_TOKEN", "The reset token is invalid or expired", Json.o("token", "invalid"));
            if (pw == null || pw.length() < 8) throw Http.invalid("password", "The password must be at least 8 characters");
            u.password = pw;
            if (!u.loginMethods.contains("PASSWORD")) u.loginMethods.add(0, "PASSWORD");
            st.resetTokens.remove(token);
            return ok(new JsonObject());
        });

        // ---- the account
        r.add("GET", "account", q -> ok(st.account(q.user)));

        r.add("PUT", "account", q -> {
            Store.User u = q.user;
            JsonObject b = q.json();
            for (String k : List.of("first_name", "second_name", "description", "skype_name", "phone_work", "timezone", "manager_id",
                    "department_id", "location_id", "user_presence_status", "user_presence_message")) {
                if (!b.has(k)) continue;
                JsonElement v = b.get(k);
                if (v.isJsonNull()) u.p.remove(k);
                else u.p.add(k, v.deepCopy());
            }
            if (b.has("manager_id") && Json.s(b, "manager_id") != null && st.user(Json.s(b, "manager_id")) == null)
                throw Http.invalid("manager_id", "Unknown manager");
            if (b.has("job_title_id")) {
                String id = Json.s(b, "job_title_id");
                u.p.remove("job_title");
                if (id != null) for (JsonObject jt : st.jobTitles) if (id.equals(Json.s(jt, "id"))) u.p.addProperty("job_title", Json.s(jt, "name"));
                if (id != null && !u.p.has("job_title")) u.p.addProperty("job_title", id);
            }
            if (b.has("company_id")) {
                String id = Json.s(b, "company_id");
                u.p.remove("company_name");
                if (id != null) for (JsonObject c : st.companies) if (id.equals(Json.s(c, "id"))) u.p.addProperty("company_name", Json.s(c, "name"));
            }
            if (b.has("profile_photo")) {
                String id = Json.s(b, "profile_photo");
                if (id == null) u.p.remove("profile_photo_id");
                else u.p.addProperty("profile_photo_id", id);
            }
            if (b.has("phone_mobile")) {
                String ph = Json.s(b, "phone_mobile");
                Store.User other = st.userByIdentifier(ph);
                if (ph != null && other != null && other != u)
                    throw new ApiError(422, "CONSTRAINT_VIOLATION", "This number is already in use", Json.o("phone_mobile", "taken"));
                u.phone = ph;
            }
            for (String k : List.of("dnd_enabled", "posted_to_feed", "details_visible", "default_volume", "email_enabled", "desktop_sound",
                    "enforce_biometrics")) {
                if (!b.has(k)) continue;
                if (b.get(k).isJsonNull()) u.settings.remove(k);
                else u.settings.add(k, b.get(k).deepCopy());
            }
            u.p.addProperty("updated_at", Json.now());
            s.pubAccount(u);
            s.pubUser(u);
            return ok(st.account(u));
        });

        r.add("POST", "account/photo", q -> {
            Store.Upload up = ApiContent.storeFile(st, q, q.files().isEmpty() ? null : q.files().get(0), null);
            if (up == null) throw Http.invalid("photo", "A photo file is required");
            q.user.p.addProperty("profile_photo_id", up.id);
            q.user.p.addProperty("updated_at", Json.now());
            s.pubAccount(q.user);
            s.pubUser(q.user);
            return ok(Json.o("profile_photo_id", up.id, "url", st.fileUrl(up.id)));
        });

        r.add("POST", "account/device", q -> {
            JsonObject b = q.json();
            String token = Json.s(b, "token");
            if (token == null || token.isBlank()) throw Http.invalid("token", "The device token is required");
            JsonObject d = Json.copy(b);
            d.addProperty("user_id", q.user.id);
            d.addProperty("updated_at", Json.now());
            if (!d.has("device_type")) d.addProperty("device_type", "android");
            st.devices.put(token, d);
            return ok(new JsonObject());
        });

        // ---- do not disturb (stored as sent, with an id)
        r.add("POST", "do-not-disturb", q -> {
            JsonObject d = Json.copy(q.json());
            d.addProperty("id", Json.id(""));
            q.user.dnds.add(d);
            s.pubAccount(q.user);
            return ok(d);
        });
        r.add("PUT", "do-not-disturb/{id}", q -> {
            for (JsonObject d : q.user.dnds) {
                if (!q.p("id").equals(Json.s(d, "id"))) continue;
                Json.merge(d, q.json());
                d.addProperty("id", q.p("id"));
                s.pubAccount(q.user);
                return ok(d);
            }
            throw Http.notFound("Do-not-disturb period");
        });
        r.add("DELETE", "do-not-disturb/{id}", q -> {
            for (Iterator<JsonObject> it = q.user.dnds.iterator(); it.hasNext(); ) {
                if (q.p("id").equals(Json.s(it.next(), "id"))) {
                    it.remove();
                    s.pubAccount(q.user);
                    return ok(new JsonObject());
                }
            }
            throw Http.notFound("Do-not-disturb period");
        });

        // ---- a sign-in service's description (SSO / connector)
        r.open("GET", "auth/{serviceName}/description", q -> {
            String name = q.p("serviceName");
            for (JsonObject sv : st.services.values()) {
                if (name.equals(Json.s(sv, "id")) || name.equalsIgnoreCase(Json.s(sv, "name")) || name.equalsIgnoreCase(Json.s(sv, "key")))
                    return ok(st.service(sv));
            }
            throw Http.notFound("Service " + name);
        });
    }
}
