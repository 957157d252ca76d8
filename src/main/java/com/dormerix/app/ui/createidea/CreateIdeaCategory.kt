/*
 * Shows a heading and a list of category buttons, one per entry in categories, inside a rounded
 * surface. No selection state is kept here. The caller passes selectedCategory and receives taps
 * through onSelectCategory, so the highlighted button only changes when the caller recomposes this
 * function with a new value.
 */
package com.dormerix.app.ui.createidea

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.theme.AccentColor as Accent
import com.dormerix.app.ui.theme.ButtonBackground
import com.dormerix.app.ui.theme.ButtonContent
import com.dormerix.app.ui.theme.ButtonContentDisabled
import com.dormerix.app.ui.theme.OnAccent
import com.dormerix.app.ui.theme.DormerixButtonsDefaults

@Composable
fun CreateIdeaCategory(
    selectedCategory: String?,
    categories: List<String>,
    onSelectCategory: (String) -> Unit
) {
    trackScreen("CreateIdeaCategory")
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier
                .padding(16.dp),
            text = context.getString(R.string.create_idea_category)
        )
        // The surface wraps its height around the LazyColumn, so the rounded background ends at
        // the last button rather than filling the parent.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(24.dp),
            color = CreateIdeaDefaults.containerColor
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each category is compared to selectedCategory by string equality. A null
                // selection, or one not in the list, leaves every button in the default colours.
                // Duplicate strings in categories would both be highlighted.
                items(categories) { category ->
                    val background = if (selectedCategory == category) {
                        // buttonColors takes container, content, disabled container and disabled
                        // content, in that order. The selected button shows Accent with OnAccent
                        // text.
                        ButtonDefaults.buttonColors(Accent, OnAccent, Accent.copy(alpha = 0.6f), OnAccent)
                    } else {
                        ButtonDefaults.buttonColors(ButtonBackground, ButtonContent, ButtonBackground, ButtonContentDisabled)
                    }
                    // A tap passes the category string back unchanged. Tapping the category that
                    // is already selected still calls onSelectCategory.
                    Button(
                        onClick = {
                            onSelectCategory(category)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(DormerixButtonsDefaults.DefaultButtonSize),
                        colors = background
                    ) {
                        Text(text = category)
                    }
                }
            }
        }
    }

}
