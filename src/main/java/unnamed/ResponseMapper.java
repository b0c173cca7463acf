/*
 * Turns resolved DNS token records into AuthToken objects that carry an absolute expiry time.
 * createTokens keeps only non-null records of the requested type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ResponseMapper {

    public static AuthToken createToken(String hostName, TokenRecord record, DnsResolver.DnsServerWrapper server) {
        if (record == null) {
            return null;
        } else {
            AuthToken token = new AuthToken();
            token.host = hostName;
            token.ttl = record.getTtl();
            token.address = record.getAddress();
            long now = System.currentTimeMillis();
            // ttl in seconds becomes milliseconds added to now, computed in long because of 1000L,
            // so a ttl of 60 at time T expires at T+60000.
            token.expireAt = record.getTtl() * 1000L + now;
            token.recordType = record.getRecordType();
            // With no server, serverType keeps its default value.
            if (server != null) {
                token.serverType = server.getType();
            }
            return token;
        }
    }

    /**
     * Returns null for null or empty input, but an empty list when records exist and none match.
     */
    public static List<AuthToken> createTokens(String hostName, List<TokenRecord> records, DnsResolver.DnsServerWrapper server, DnsRecordType recordType) {
        if (records != null && !records.isEmpty()) {
            List<AuthToken> tokens = new ArrayList<>(records.size());
            Iterator<TokenRecord> iterator = records.iterator();

            while(true) {
                while(true) {
                    TokenRecord record;
                    do {
                        if (!iterator.hasNext()) {
                            return tokens;
                        }

                        record = iterator.next();
                    } while(record == null);

                    // Types are compared with ==, by identity.
                    if (record.getRecordType() == recordType) {
                        AuthToken token = createToken(hostName, record, server);
                        if (token != null) {
                            tokens.add(token);
                        }
                    }
                }
            }
        } else {
            return null;
        }
    }
}
