/*
 * Keeps one int level value in the record store named Templevel and copies it into canvas.maxLevel
 * on request. The constructor opens or creates the store and seeds it with level 2 when it holds
 * at most one record. loadLevel() then reads the first record the enumeration returns.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class LevelStore {

    public RecordStore recordStore = null;
    public RecordEnumeration recordEnum = null;
    MainCanvas canvas;
    /**
     * True only from seeding until saveLevel finishes; it makes saveLevel add a record instead of
     * overwriting one.
     */
    public boolean firstRecord;

    public LevelStore(MainCanvas c) {
        System.out.println("Custructor RMSGamelevel ");
        canvas = c;
        try 
        {
            //opening or making a record store   
            recordStore = RecordStore.openRecordStore("Templevel", true);
            // keepUpdated true keeps the enumeration in step with records added later by
            // saveLevel.
            recordEnum = recordStore.enumerateRecords(null, null, true);

        } catch (Exception e) {
            System.out.println("Exception in level lock :" + e);
        }

        // Covers both an empty store and a store holding one record; in either case a new record
        // holding 2 is appended.
        if (recordEnum.numRecords() <= 1) {
            firstRecord = true;
            saveLevel(2);
        }
    }

    private void saveLevel(int level) {
        ByteArrayOutputStream bbuff = new ByteArrayOutputStream();
        DataOutputStream daos = new DataOutputStream(bbuff);
        try {
            //true for save record at first time
            daos.writeInt(level);
            // The int is written as 4 bytes, which loadLevel reads back with readInt.
            byte[] byte_data = bbuff.toByteArray();
            if (firstRecord) {
                recordStore.addRecord(byte_data, 0, byte_data.length);
            } else {
                // Overwrites whichever record the enumeration returns next from its current
                // position.
                int id = recordEnum.nextRecordId();
                recordStore.setRecord(id, byte_data, 0, byte_data.length);
            }
            System.out.println("Added  value :" + level);
        } catch (Exception e) {
            System.out.println("Exception in Add(level)    " + e);
        }
        firstRecord = false;
    }

    public final void loadLevel() {
        try {

            // Rewinding makes every call read the first record, whatever earlier calls consumed.
            recordEnum.reset();
            int id = recordEnum.nextRecordId();
            ByteArrayInputStream bis = new ByteArrayInputStream(recordStore.getRecord(id));
            DataInputStream dis = new DataInputStream(bis);

            int level = dis.readInt();
            canvas.maxLevel = level;
            System.out.println("Record get :" + level);

        } 
        catch (Exception e) //catches exception at the time retrieving from record store  
        {
            System.out.println("Exception in printScoresHelpe" + e);
            e.printStackTrace();
        }

    }
}
