/*
 * Commands of the story editor; EditStoryScreen applies MoveLeft, MoveRight and Delete to the
 * page's paragraph at once and keeps any other type as the open command.
 */
package com.dormerix.app.ui.createstory.model

/**
 * Actions of the story editor's pages and bottom sheet.
 */
enum class EditStoryCommandType {
    EditCoverText,
    EditCoverImage,
    EditHtml,
    AddHtml,
    AddHeader,
    AddImage,
    AddVideo,
    AddQuestion,
    ChangeHeader,
    ChangeImage,
    ChangeVideo,
    ChangeQuestionEndAt,
    TakePicture,
    ImportImage,
    CaptureVideo,
    ImportVideo,
    MoveLeft,
    MoveRight,
    Delete,
    RemovePage,
    SelectSuggestPage,
    SuggestThisEdit
}
