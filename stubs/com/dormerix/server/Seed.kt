// Stub of the Dormerix app's server (see StubServer.kt): the data set it starts with.
package com.dormerix.server

/**
 * The data set the server starts with: one community (passcode MAPLE42) with five members, two
 * published stories with text, image and question pages, questions with ideas, votes and comments,
 * reads, a chat between two members and community-wide notifications. Ids are stable from one
 * start to the next.
 */
fun seed(state: ServerState) {
    val now = state.now()
    val ago = { days: Double -> now - (days * DAY).toLong() }
    val maple = Entity(
        id = seedId("entity-maple-court"),
        codeName = "maple-court",
        displayName = "Maple Court",
        passcode = "MAPLE42",
        description = "Three buildings around a shared courtyard.",
        welcome = "Welcome, neighbour! Read the stories, share your ideas and vote on those of others.",
        segments = listOf(
            mapOf("name" to "building", "values" to listOf("A", "B", "C"),
                "translations" to mapOf("building" to mapOf("en" to "Building", "fr" to "Bâtiment"))),
            mapOf("name" to "floor", "values" to listOf("ground", "1", "2", "3"),
                "translations" to mapOf("floor" to mapOf("en" to "Floor", "fr" to "Étage"),
                    "ground" to mapOf("en" to "Ground floor", "fr" to "Rez-de-chaussée"))),
        ),
        policyVersion = "2024-1",
        policyHtml = "<h1>Privacy policy</h1><p>Maple Court keeps your nickname, ideas, votes and messages to run the community. " +
            "Votes are shown to others only as totals. You may ask the host to delete your account at any time.</p>",
        noticeHtml = mapOf("en" to "<p>To take part, accept how Maple Court handles your data.</p>",
            "fr" to "<p>Pour participer, acceptez la façon dont Maple Court traite vos données.</p>"),
    )
    state.entities[maple.id] = maple

    fun member(name: String, joined: Double, enroller: User?, building: String, floor: String) =
        User(seedId("user-$name"), null, name, ago(joined)).also {
            it.memberships[maple.id] = it.createdAt
            enroller?.let { e -> it.enrollers[maple.id] = e.id }
            it.currentEntityId = maple.id
            it.consents[maple.id] = maple.policyVersion
            it.segments["building"] = building
            it.segments["floor"] = floor
            state.users[it.id] = it
        }
    val nadia = member("Nadia", 30.0, null, "A", "2")
    val tomas = member("Tomas", 25.0, nadia, "B", "ground")
    val lena = member("Lena", 20.0, tomas, "A", "1")
    val ravi = member("Ravi", 12.0, nadia, "C", "3")
    val mei = member("Mei", 3.0, lena, "B", "2")
    maple.hostId = nadia.id

    fun story(key: String, author: User, title: String, fr: String, purpose: String, days: Double) =
        Story(seedId("story-$key"), maple.id, author.id, title, purpose, "", "published", ago(days)).also {
            it.titleTranslations = mapOf("en" to title, "fr" to fr)
            it.cover = Media(state.pictureUrl("cover-$key", 1080, 720), it.createdAt, 1080, 720, state.pictureUrl("cover-$key", 360, 240))
            state.stories[it.id] = it
        }
    fun Story.page(key: String, html: String, image: Boolean = false) = Paragraph(seedId("paragraph-$key"), id, plain(html), html, true, createdAt).also {
        if (image) it.image = Media(state.pictureUrl("page-$key", 1080, 1080), createdAt, 1080, 1080, state.pictureUrl("page-$key", 360, 360))
        paragraphs += it
    }
    fun Story.question(key: String, text: String, fr: String, begin: Double, end: Double, categories: List<String> = emptyList()): Question {
        val page = page(key, "")
        return Question(seedId("question-$key"), maple.id, id, page.id, authorId, text, "idea", ago(begin), ago(end), ago(begin)).also {
            it.translations = mapOf("en" to text, "fr" to fr)
            it.categories = categories
            page.questionId = it.id
            state.questions[it.id] = it
        }
    }
    fun Question.idea(author: User, text: String, days: Double, vararg votes: Pair<User, Int>) =
        Idea(seedId("idea-$text"), id, author.id, text, ago(days)).also { idea ->
            state.ideas[idea.id] = idea
            votes.forEachIndexed { i, (voter, value) ->
                state.votes["${voter.id}/${idea.id}"] = Vote(seedId("vote-${voter.id}-$text"), idea.id, voter.id, value, idea.createdAt + (i + 1) * 3600_000L)
            }
        }

    val garden = story("courtyard", nadia, "Greening the courtyard", "Verdir la cour", "Turn the paved courtyard into a garden we all enjoy", 10.0)
    garden.page("courtyard-why", "<h2>Why now?</h2><p>The courtyard is <b>1,200 m²</b> of paving that bakes in summer. " +
        "The city offers a grant covering half the cost of planting if residents agree on a plan before autumn.</p>").header =
        Media(state.pictureUrl("header-courtyard", 1080, 540), garden.createdAt, 1080, 540, state.pictureUrl("header-courtyard", 360, 180))
    garden.page("courtyard-today", "", image = true)
    garden.page("courtyard-budget", "<h2>What we can spend</h2><ul><li>Grant: 6,000 €</li><li>Residents' fund: 4,500 €</li></ul>" +
        "<p>Upkeep would be shared by volunteers from each building.</p>")
    val plant = garden.question("courtyard-plant", "What should we plant in the courtyard?", "Que devrions-nous planter dans la cour ?", 9.0, -12.0,
        listOf("#Trees", "#Flowers", "#Vegetables"))
    val maples = plant.idea(tomas, "#Trees A pair of maple trees for shade over the benches", 8.5, lena to 4, ravi to 3, mei to 5, nadia to 2)
    val beds = plant.idea(lena, "#Vegetables Raised beds for a shared vegetable garden", 8.0, tomas to 2, ravi to -1, nadia to 4)
    plant.idea(ravi, "#Flowers Wildflowers along the fence for the bees", 6.0, lena to 5, mei to 3, tomas to -2)
    plant.idea(mei, "#Trees A small orchard of apple trees", 2.0, nadia to 1, lena to -3)
    plant.idea(nadia, "Benches under a pergola with climbing roses", 7.0, tomas to 3, mei to 2)

    val quiet = story("quiet", tomas, "Quiet hours and shared spaces", "Heures calmes et espaces partagés",
        "Agree on rules that let everyone rest and share the common rooms", 5.0)
    quiet.page("quiet-intro", "<h2>Living close together</h2><p>The laundry room and the bike cellar are used at all hours. " +
        "Some neighbours work nights, others have young children.</p><p>Let's find rules that fit most of us.</p>")
    quiet.page("quiet-laundry", "", image = true)
    val laundry = quiet.question("quiet-laundry-question", "How can we make the laundry room nicer?", "Comment rendre la buanderie plus agréable ?", 4.5, -9.0)
    val board = laundry.idea(lena, "A booking board on the door so no one waits", 4.0, tomas to 4, nadia to 5, ravi to 2)
    laundry.idea(ravi, "Paint the walls and add a bench and plants", 3.5, lena to 2, mei to 4)
    laundry.idea(nadia, "Soundproof the machines so they can run at night", 3.0, tomas to -1, ravi to 3)
    val hours = quiet.question("quiet-hours", "Which quiet hours suit you best?", "Quelles heures calmes vous conviennent ?", 5.0, 1.0)
    hours.idea(mei, "From 22:00 to 7:00 on weekdays, 23:00 to 9:00 at weekends", 4.8, tomas to 5, lena to 4, nadia to 3)
    hours.idea(lena, "From 21:00 for the buildings with small children", 4.2, mei to -2, ravi to 1)

    fun comment(idea: Idea, author: User, text: String, hoursLater: Int) {
        state.comments += Comment(seedId("comment-$text"), idea.id, author.id, maple.id, "Comment", text, idea.createdAt + hoursLater * 3600_000L)
    }
    comment(maples, lena, "Maples turn a wonderful red in October.", 5)
    comment(maples, ravi, "Their roots might lift the paving near building C.", 9)
    comment(beds, mei, "I would happily water them on weekends.", 30)
    comment(board, nadia, "Simple and cheap, let's do it.", 2)

    for ((reader, story) in listOf(nadia to quiet, tomas to garden, lena to garden, lena to quiet, ravi to garden, mei to garden)) {
        story.paragraphs.forEachIndexed { i, p -> state.reads += Read(reader.id, story.id, p.id, story.createdAt + (i + 2) * 3600_000L) }
        state.reads += Read(reader.id, story.id, null, story.createdAt + 8 * 3600_000L)
    }

    for ((i, line) in listOf(nadia to "Tomas, could you print the quiet-hours poll for the hall?", tomas to "Sure, I'll put it up tonight.",
        nadia to "Thanks! Mei offered to translate it too.").withIndex()) {
        val (from, text) = line
        state.chats += ChatMessage(seedId("chat-$i"), maple.id, from.id, if (from == nadia) tomas.id else nadia.id, text, ago(2.0) + i * 600_000L)
    }

    state.notifs += Notif(seedId("notif-garden"), maple.id, null, "new_story", "User" to nadia.id, "Story" to garden.id,
        mapOf("en" to "New story: Greening the courtyard", "fr" to "Nouvelle histoire : Verdir la cour"), garden.createdAt)
    state.notifs += Notif(seedId("notif-quiet"), maple.id, null, "new_story", "User" to tomas.id, "Story" to quiet.id,
        mapOf("en" to "New story: Quiet hours and shared spaces", "fr" to "Nouvelle histoire : Heures calmes et espaces partagés"), quiet.createdAt)
    state.notifs += Notif(seedId("notif-hours"), maple.id, null, "question_ended", null, "Question" to hours.id,
        mapOf("en" to "Results are in: Which quiet hours suit you best?", "fr" to "Résultats : Quelles heures calmes vous conviennent ?"), hours.endAt)
}
