/*
 * Lists the twelve deeplink kinds; each concrete Deeplink subclass passes a different one.
 */
package com.dormerix.app.model

import com.dormerix.app.di.KeepForKoin

@KeepForKoin
enum class DeeplinkType {
    JoinTopic, JoinUser, JoinStory, JoinQuestion, SwitchEntity, OpenUser, OpenStory, OpenIdea, OpenQuestion, OpenMessage, OpenChat, ConnectWebApp
}
