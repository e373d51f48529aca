/*
 * Mutable holder for file and segment details of a PDF417 symbol, filled through setters. Segment
 * count, file size, timestamp and checksum start at -1 to mark them unset. Only the file id and
 * the last-segment flag can be read back.
 */
package scan.pdf417;

public final class Pdf417ResultMetadata {

    private int segmentIndex;
    private String fileId;
    private boolean lastSegment;
    /**
     * -1 means no count was set; the index and last-segment flag keep Java defaults instead.
     */
    private int segmentCount = -1;
    private String sender;
    private String addressee;
    private String fileName;
    private long fileSize = -1;
    private long timestamp = -1;
    private int checksum = -1;
    private int[] optionalData;

    public String getFileId() {
        return fileId;
    }


    public boolean isLastSegment() {
        return lastSegment;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public void setChecksum(int checksum) {
        this.checksum = checksum;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLastSegment(boolean lastSegment) {
        this.lastSegment = lastSegment;
    }

    @Deprecated
    public void setOptionalData(int[] optionalData) {
        this.optionalData = optionalData;
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
