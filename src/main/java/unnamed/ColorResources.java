package unnamed;

/** The colours of the audio memo's floating view (AudioMemoFloatingView, GlowView, BackgroundView). */
public final class ColorResources {
    private ColorResources() {
    }

    public static final class Colors {
        /** The transcript's trailing cursor. */
        public static int Tf = com.obtaren.qwnote.app.R.color.audio_memo_floating_cursor;
        /** The transcript text. */
        public static int eg = com.obtaren.qwnote.app.R.color.audio_memo_floating_text;
        /** The hint above the stop button. */
        public static int gg = com.obtaren.qwnote.app.R.color.audio_memo_floating_hint;
        /** The card. */
        public static int Cf = com.obtaren.qwnote.app.R.color.audio_memo_floating_card;
        /** The card's border. */
        public static int Zf = com.obtaren.qwnote.app.R.color.audio_memo_floating_card_stroke;
        /** The dimmed screen behind the card (BackgroundView). */
        public static int scrim = com.obtaren.qwnote.app.R.color.audio_memo_floating_scrim;
        /** The glow over the top of the screen (GlowView). */
        public static int glow = com.obtaren.qwnote.app.R.color.audio_memo_floating_glow;

        private Colors() {
        }
    }
}
