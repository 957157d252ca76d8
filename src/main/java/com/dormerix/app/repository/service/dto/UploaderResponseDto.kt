package com.dormerix.app.repository.service.dto

import com.dormerix.app.model.Uploader

/**
 * Upload forms for one target: the header/cover image, a free image and a video; each is null
 * when the target takes no such media.
 */
class UploaderResponseDto {
    /**
     * uploader serves the header or cover image; the other two are separate forms.
     */
    var uploader: Uploader? = null
    var free_image_uploader: Uploader? = null
    var video_uploader: Uploader? = null
}
