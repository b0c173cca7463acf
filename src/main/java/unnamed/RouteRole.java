package unnamed;

/** The long link's connection kinds, each with its own route list: the master link, the slave (upload) link, QUIC. */
public enum RouteRole {
    MASTER,
    SLAVER,
    QUIC
}
