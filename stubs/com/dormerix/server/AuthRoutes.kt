// Stub of the Dormerix app's server (see StubServer.kt): sign-in, joining, push validation, privacy policy and web-app routes.
package com.dormerix.server

import com.dormerix.server.Router.Access

/**
 * Sign-in and joining: login and register by device uuid, switching community, joining by
 * passcode or by a user, story or question invitation, push validation, privacy-policy consent
 * and the web-app link.
 *
 * A sign-in opens a session: its token comes back in the `_dormerix_session` cookie (and as
 * session_token in the body); later requests carry that cookie, an `Authorization: Bearer` header
 * or the device's `uuid` as a query or form field.
 */
fun Router.authRoutes() {
    on("POST", "/login.json", Access.Public) {
        val user = state.users.values.firstOrNull { it.deviceId != null && it.deviceId == form["uuid"] }
            .orFail(401, "unknown device, register first")
        json(state.loginJson(signIn(user)), headers = cookie())
    }

    on("POST", "/register.json", Access.Public) {
        val device = form["uuid"].orFail(422, "uuid missing")
        val user = state.users.values.firstOrNull { it.deviceId == device }
            ?: newUser(device).also { enroll(it, state.entities.values.first(), null) }
        json(state.loginJson(signIn(user)), headers = cookie())
    }

    on("POST", "/switch/{entity}.json", Access.Pending) {
        val target = state.entities.values.firstOrNull { it.id == param("entity") || it.codeName == param("entity") }
            .orFail(404, "no such community")
        if (target.id !in user.memberships) throw Fail(403, "not a member of ${target.displayName}")
        user.currentEntityId = target.id
        json(state.loginJson(signIn(user)), headers = cookie())
    }

    on("POST", "/topic_join/{passcode}", Access.Public) {
        val name = form["entity_name"].orEmpty()
        val target = state.entities.values.firstOrNull {
            it.passcode.equals(param("passcode"), true) &&
                (name.isBlank() || name.equals(it.codeName, true) || name.equals(it.displayName, true))
        }.orFail(404, "no community with this name and passcode")
        val user = deviceUser()
        enroll(user, target, form["enroller"])
        json(mapOf("login" to state.loginJson(signIn(user))), headers = cookie())
    }

    on("POST", "/pre_user_join/{token}.json", Access.Public) {
        val inviter = state.users.values.firstOrNull { it.inviteToken == param("token") }.orFail(404, "no such invitation")
        json(state.userJson(inviter, inviter.currentEntityId))
    }

    on("POST", "/user_join/{token}.json", Access.Public) {
        val inviter = state.users.values.firstOrNull { it.inviteToken == param("token") }.orFail(404, "no such invitation")
        val user = deviceUser()
        enroll(user, state.entities.getValue(inviter.currentEntityId ?: inviter.memberships.keys.first()), inviter.id)
        json(state.loginJson(signIn(user)), headers = cookie())
    }

    on("POST", "/story_join/{token}.json", Access.Public) {
        val story = state.stories.values.firstOrNull { it.inviteToken == param("token") && it.status == "published" }
            .orFail(404, "no such story invitation")
        val user = deviceUser()
        enroll(user, state.entities.getValue(story.entityId), form["enroller"])
        val login = state.loginJson(signIn(user))
        json(mapOf("story" to state.storyJson(story, user, true), "login" to login), headers = cookie())
    }

    on("POST", "/question_join/{token}.json", Access.Public) {
        val question = state.questions.values.firstOrNull { it.inviteToken == param("token") }.orFail(404, "no such question invitation")
        val user = deviceUser()
        enroll(user, state.entityOf(question), form["enroller"])
        val login = state.loginJson(signIn(user))
        json(mapOf("login" to login, "question" to state.questionJson(question, user)), headers = cookie())
    }

    // Push validation: the code goes out as a push to the device's tag, the app posts it back.
    on("GET", "/pauth_init.json", Access.Pending) {
        val device = session!!.deviceId.orFail(422, "no device to send a push to")
        val code = (100000..999999).random().toString()
        state.pushCodes[device] = code
        state.pushes += Push(device, mapOf("pauth_code" to code), state.now())
        json(mapOf("status" to "sent", "message" to "A validation code was pushed to this device"))
    }

    on("POST", "/pauth_validate.json", Access.Pending) {
        val device = session!!.deviceId.orFail(422, "no device")
        if (query["code"] == null || state.pushCodes[device] != query["code"]) throw Fail(422, "wrong validation code")
        state.pushCodes.remove(device)
        state.validatedDevices += device
        session!!.validated = true
        json(mapOf("status" to "validated", "message" to "This device is validated"))
    }

    on("GET", "/entities/{id}/privacy_policy.json") { json(policy(memberEntity())) }

    on("POST", "/entities/{id}/privacy_policy.json") {
        val target = memberEntity()
        val version = form["privacy_policy_consent[version]"]
        if (version != target.policyVersion) throw Fail(422, "version $version is not the published version ${target.policyVersion}")
        user.consents[target.id] = version
        json(policy(target))
    }

    on("POST", "/webapp/store_token.json") {
        val token = form["token"].orEmpty()
        if (token.length < 8) throw Fail(422, "malformed web-app token")
        val existing = state.webTokens[token]
        if (existing != null && existing.userId != user.id) throw Fail(409, "token linked to another user")
        val link = WebToken(token, user.id, state.now())
        state.webTokens[token] = link
        json(webAppJson(link))
    }

    on("GET", "/webapp/has_valid.json") {
        val link = state.webTokens[query["token"]]
        if (link == null || link.userId != user.id || !link.valid || state.now() - link.createdAt > DAY) throw Fail(404, "no valid web-app link")
        json(webAppJson(link))
    }

    on("DELETE", "/webapp/invalidate_token.json") {
        val link = state.webTokens[query["token"]]?.takeIf { it.userId == user.id }.orFail(404, "no such web-app link")
        link.valid = false
        json(webAppJson(link))
    }
}

private fun webAppJson(link: WebToken) = mapOf(
    "status" to if (link.valid) "valid" else "invalidated",
    "token" to link.token,
    "user_id" to link.userId,
    "created_at" to utc(link.createdAt),
)

private fun Call.memberEntity(): Entity =
    state.entities[param("id")].orFail(404, "no such community").also { if (it.id !in user.memberships) throw Fail(403, "not a member") }

private fun policy(e: Entity) = mapOf(
    "privacy_policy" to mapOf(
        "published_version_number" to e.policyVersion,
        "notice_html" to e.noticeHtml,
        "policy_html" to e.policyHtml,
    ),
)

private fun Call.cookie() = mapOf("Set-Cookie" to "${Router.SESSION_COOKIE}=${session!!.token}; Path=/; HttpOnly")

/** The user of the device in the form's uuid, created when the device is new. */
private fun Call.deviceUser(): User {
    val device = form["uuid"].orFail(422, "uuid missing")
    return state.users.values.firstOrNull { it.deviceId == device } ?: newUser(device)
}

private fun Call.newUser(device: String): User {
    val user = User(newId(), device, "Neighbour ${state.users.size + 1}", state.now())
    state.users[user.id] = user
    return user
}

/** Makes [user] a member of [target] (once) and moves them into it; the host greets newcomers. */
fun Call.enroll(user: User, target: Entity, enroller: String?) {
    if (target.id !in user.memberships) {
        user.memberships[target.id] = state.now()
        enroller?.takeIf { it in state.users && it != user.id }?.let { user.enrollers[target.id] = it }
        val host = target.hostId
        if (host != null && host != user.id) {
            state.chats += ChatMessage(newId(), target.id, host, user.id, "Welcome to ${target.displayName}! Ask me anything here.", state.now())
        }
        state.notify(target.id, user.id, "welcome", "Entity" to target.id, host?.let { "User" to it }, "Welcome to ${target.displayName}")
    }
    user.currentEntityId = target.id
}

/**
 * Opens a session for [user] on the device of the request. Sign-ins from an app older than
 * [ServerState.minAppVersion] get 426; a device that has not passed push validation while it is
 * required gets 449, with a session that may only call the push-validation endpoints.
 */
private fun Call.signIn(user: User): Session {
    val minimum = state.minAppVersion
    val version = form["app_version"]
    if (minimum != null && version != null && compareVersions(version, minimum) < 0) throw Fail(426, "app version $version is below $minimum")
    val device = form["uuid"] ?: session?.deviceId
    if (user.currentEntityId == null) user.currentEntityId = user.memberships.keys.first()
    val validated = !state.requirePushValidation || device == null || device in state.validatedDevices
    val opened = Session(newToken(), user.id, device, validated)
    state.sessions[opened.token] = opened
    device?.let { state.deviceSessions[it] = opened }
    session = opened
    if (!validated) throw Fail(449, "push validation required", cookie())
    user.connectedAt = state.now()
    return opened
}

private fun compareVersions(a: String, b: String): Int {
    val x = a.split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
    val y = b.split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(x.size, y.size)) {
        val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
        if (d != 0) return d
    }
    return 0
}
