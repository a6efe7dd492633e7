/*
 * A note a DSR records against a retailer, with an integer ID and a title, description, date and
 * time as Strings. Values are set and read through accessors after the no-argument constructor.
 */
package app.model;

public class Note {

   public void setNoteId(int noteId) {
      this.noteId = noteId;
   }

   /**
    * Primitive int, so a note whose ID was never set reads 0 from getNoteId; null cannot signal an
    * unset ID.
    */
   int noteId;


   /**
    * Package-private, like every field here, so classes in app.model can bypass the setters.
    */
   String retailerId;
   String dsrId;
   String noteTitle;
   String noteDsc;
   /**
    * Date and time are separate Strings with separate setters, so nothing here keeps them in a
    * matching format or validates either.
    */
   String noteDate;
   String noteTime;

   public Note() {
   }



   public String getDsrId() {
      return dsrId;
   }

   public void setDsrId(String dsrId) {
      this.dsrId = dsrId;
   }

   public String getNoteDate() {
      return noteDate;
   }

   public void setNoteDate(String noteDate) {
      this.noteDate = noteDate;
   }

   public String getNoteDsc() {
      return noteDsc;
   }

   public void setNoteDsc(String noteDsc) {
      this.noteDsc = noteDsc;
   }

   public int getNoteId() {
      return noteId;
   }

   public void setNoteTime(String noteTime) {
      this.noteTime = noteTime;
   }

   public String getNoteTime() {
      return noteTime;
   }

   public void setNoteTitle(String noteTitle) {
      this.noteTitle = noteTitle;
   }

   public String getNoteTitle() {
      return noteTitle;
   }

   public void setRetailerId(String retailerId) {
      this.retailerId = retailerId;
   }

   public String getRetailerId() {
      return retailerId;
   }

   @Override
   public String toString() {
      return "Note{" +
              "noteId=" + noteId +
              ", retailerId='" + retailerId + '\'' +
              ", dsrId='" + dsrId + '\'' +
              ", noteTitle='" + noteTitle + '\'' +
              ", noteDsc='" + noteDsc + '\'' +
              ", noteDate='" + noteDate + '\'' +
              ", noteTime='" + noteTime + '\'' +
              '}';
   }
}
