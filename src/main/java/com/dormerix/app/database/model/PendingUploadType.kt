/*
 * Six upload targets: paragraph header, image or video, story cover, idea poster, avatar.
 */
package com.dormerix.app.database.model

import com.dormerix.app.di.KeepForKoin

@KeepForKoin
enum class PendingUploadType {
    ParagraphHeader,
    ParagraphImage,
    ParagraphVideo,
    StoryCover,
    IdeaPoster,
    UserAvatar
}
