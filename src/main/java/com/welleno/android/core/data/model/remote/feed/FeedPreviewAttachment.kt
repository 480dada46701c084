/*
 * Describes an attachment as a Parcelable, with Gson names for the server fields, while fileUri
 * has no SerializedName. The attachmentType string decides whether it counts as a document, an
 * image or a video. writeToParcel and CREATOR must handle the fields in the same order, with an
 * int flag written before each nullable number.
 */
package com.welleno.android.core.data.model.remote.feed

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FeedPreviewAttachment(@SerializedName("id") var id: String,
  @SerializedName("attachment_type") var attachmentType: String? = null,
  @SerializedName("width") var width: Float? = null,
  @SerializedName("height") var height: Float? = null,
  @SerializedName("file_name") var fileName: String? = null,
  @SerializedName("file_ext") var fileExt: String? = null,
  @SerializedName("file_size") var fileSize: Long? = null,
  var fileUri: String? = null) : Parcelable {

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<FeedPreviewAttachment> = object: Parcelable.Creator<FeedPreviewAttachment> {
      // Reads the fields in the order writeToParcel writes them, and a 0 flag gives null without
      // reading a value. id is non-null, so the !! holds for parcels written by this class.
      override fun createFromParcel(parcel: Parcel): FeedPreviewAttachment = FeedPreviewAttachment(parcel.readString()!!, parcel.readString(), if (parcel.readInt() == 0) null else parcel.readFloat(), if (parcel.readInt() == 0) null else parcel.readFloat(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readLong(), parcel.readString())
      override fun newArray(i: Int): Array<FeedPreviewAttachment?> = arrayOfNulls(i)
    }

  }

  /**
   * Document form: the type is fixed to "document", and width and height stay null.
   */
  constructor(id: String, fileName: String?, fileExt: String?, fileSize: Long?, fileUri: String?) : this(id, "document", fileName = fileName, fileExt = fileExt, fileSize = fileSize, fileUri = fileUri)

  /**
   * Media form: fileUri comes before fileName and fileExt here, unlike in the primary constructor.
   */
  constructor(id: String, type: String, width: Float?, height: Float?, fileUri: String?, fileName: String?, fileExt: String?): this(id, type, width, height, fileName, fileExt, fileUri = fileUri)

  fun isAttachment(): Boolean = "document" == attachmentType
  fun isImage(): Boolean = "image" == attachmentType
  fun isVideo(): Boolean = "video" == attachmentType
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, i: Int) {
    out.writeString(id)
    out.writeString(attachmentType)
    // A width of 320f writes 1 then 320.0, and a null width writes only 0, which matches the flag
    // check in createFromParcel.
    width?.let {
      out.writeInt(1)
      out.writeFloat(it)
    } ?: run {
      out.writeInt(0)
    }
    height?.let {
      out.writeInt(1)
      out.writeFloat(it)
    } ?: run {
      out.writeInt(0)
    }
    out.writeString(fileName)
    out.writeString(fileExt)
    // Same flag scheme as width, but with a long, so a size of 2048 writes 1 then 2048L.
    fileSize?.let {
      out.writeInt(1)
      out.writeLong(it)
    } ?: run {
      out.writeInt(0)
    }
    out.writeString(fileUri)
  }

}
