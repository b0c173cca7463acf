/*
 * Splits a raw advertisement byte array into Pdu structures at construction, walking it one
 * length-prefixed structure at a time, and keeps both the bytes and the parsed list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdvertisementData {
   public static final String TAG = "Bluetooth#BleAdvertisement";

   public byte[] data;
   public List<Pdu> structures;

   public AdvertisementData(byte[] data) {
      this.data = data;
      this.structures = this.parseStructures();
   }

   public List<Pdu> getStructures() {
      return this.structures;
   }

   public final List<Pdu> parseStructures() {
      Pdu strt = null;
      int offset = 0;
      List<Pdu> strts = new ArrayList<>();

      // The loop stops at the first null from Pdu.parse or once the offset reaches the end of the
      // array; Pdu.parse runs at least once, even for an empty array.
      do {
         strt = Pdu.parse(this.data, offset);
         if (strt != null) {
            // skip the length byte plus the structure body
            offset = offset + strt.length + 1;
            strts.add(strt);
         }
      } while (strt != null && offset < this.data.length);

      return strts;
   }
}
