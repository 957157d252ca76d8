/*
 * Chooses what is shown after an idea is created. If the question has creationFirstEnabled and the
 * view model's similarIdeas holds a non-empty list, CreateIdeaSimilarities is shown. Otherwise a
 * fixed success image with header and advice text is shown.
 */
package com.dormerix.app.ui.createidea

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.ui.shared.trackScreen

@Composable
fun CreateIdeaCongratulations(
    viewModel: CreateIdeaViewModel,
    question: QuestionModel
) {
    trackScreen("CreateIdeaSuccess")
    // collectAsState subscribes to the flow, so a later change in similarIdeas recomposes this
    // function. For example, once a non-empty list arrives, the screen switches from
    // congratulations to similarities.
    val similarIdeas = viewModel.similarIdeas.collectAsState()
    // Both conditions must hold. With creationFirstEnabled false, the congratulations content is
    // shown however many similar ideas exist.
    if(question.creationFirstEnabled && similarIdeas.value.isNotEmpty())
        CreateIdeaSimilarities(viewModel)
    else
        CongratulationsContent()
}

@Composable
fun CongratulationsContent() {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)
    ) {
        // With a null contentDescription, accessibility services treat the image as decorative.
        Image(painter = painterResource(id = R.drawable.create_idea_success), contentDescription = null)
        val context = LocalContext.current
        Text(
            text = context.getString(R.string.create_idea_success_header),
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            text = context.getString(R.string.create_idea_success_advice),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
