package unnamed;

/**
 * Part rtc: the conference's RTC configuration handle that ConferenceClient.getRtcConfig answers.
 * The first commit declares the type in ConferenceClient and calls no member of it.
 */
public interface SessionController {
}
