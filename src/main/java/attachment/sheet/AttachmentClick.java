/*
 * Defines the closed set of events the attachment sheet can send. Every constructor is private, so
 * only the nested classes can extend AttachmentClick, and each leaf exposes one shared INSTANCE,
 * so receivers can match by instanceof or identity. CaptureMedia groups the photo and video
 * capture events so both can be handled together.
 */
package attachment.sheet;

public abstract class AttachmentClick {

    private AttachmentClick() {
    }

    public abstract static class CaptureMedia extends AttachmentClick {
        private CaptureMedia() {
        }

        /**
         * Sent by the camera row.
         */
        public static final class TakePhoto extends CaptureMedia {
            public static final TakePhoto INSTANCE = new TakePhoto();

            private TakePhoto() {
            }
        }

        public static final class TakeVideo extends CaptureMedia {
            public static final TakeVideo INSTANCE = new TakeVideo();

            private TakeVideo() {
            }
        }
    }

    public static final class ChooseAttachment extends AttachmentClick {

        public static final ChooseAttachment INSTANCE = new ChooseAttachment();

        private ChooseAttachment() {
        }
    }

    public static final class ChoosePhoto extends AttachmentClick {

        public static final ChoosePhoto INSTANCE = new ChoosePhoto();

        private ChoosePhoto() {
        }
    }

    public static final class ChooseMediaItem extends AttachmentClick {

        public static final ChooseMediaItem INSTANCE = new ChooseMediaItem();

        private ChooseMediaItem() {
        }
    }

    public static final class HorizontalRule extends AttachmentClick {

        public static final HorizontalRule INSTANCE = new HorizontalRule();

        private HorizontalRule() {
        }
    }

}
