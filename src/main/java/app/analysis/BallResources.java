package app.analysis;

import net.wingchan.tw3star.R;

/**
 * The ball images: set "A" for the Latest, History and Draw balls, and "100", "10" and "1" for the
 * hundreds, tens and ones rows of Hot/Cool. The digit is drawn on the image by the caller.
 */
public class BallResources {
    private static final BallResources INSTANCE = new BallResources();

    public static BallResources getInstance() {
        return INSTANCE;
    }

    public int getBallResId(String set, String digit) {
        switch (set) {
            case "100":
                return R.drawable.ball_100;
            case "10":
                return R.drawable.ball_10;
            case "1":
                return R.drawable.ball_1;
            default:
                return R.drawable.ball_a;
        }
    }
}
