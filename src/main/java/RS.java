import javax.microedition.rms.RecordStore;

// Record store helpers.
public class RS {

    // Deletes the store; no error if it is absent.
    public static void L(String name) {
        try {
            RecordStore.deleteRecordStore(name);
        } catch (Exception x) {
        }
    }

    public static RecordStore j(String name) throws Exception {
        return RecordStore.openRecordStore(name, true);
    }

    public static void L(RecordStore r, String s) throws Exception {
        byte[] b = s.getBytes();
        r.addRecord(b, 0, b.length);
    }

    public static void L(RecordStore r) throws Exception {
        r.closeRecordStore();
    }

    // Record id as a string, "" if it is empty or absent.
    public static String j(RecordStore r, int id) {
        try {
            byte[] b = r.getRecord(id);
            return b == null ? "" : new String(b);
        } catch (Exception x) {
            return "";
        }
    }
}
