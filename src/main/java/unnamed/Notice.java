package unnamed;

/** The notice that a SingleUseNotice hands out once (takeNotice). No member of it is called yet. */
public class Notice {
}
