package top.oply.opuslib;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusEncoder;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for OpusLib (top.oply.opuslib), which no registry here serves; its Opus encoder is a
 * native library. This one records the device's microphone (android.media.AudioRecord, 16 kHz
 * mono) on a thread of its own and encodes it with the pure-Java Opus codec Concentus into an Ogg
 * Opus file (RFC 7845: OpusHead, OpusTags, then 20 ms packets), a frame each 20 ms. It tells the
 * event sender when recording has started; stopRecording returns once the file is complete.
 */
public class OpusRecorder {

    private static final int RATE = 16000;
    private static final int FRAME = RATE / 50;
    private static final OpusRecorder INSTANCE = new OpusRecorder();

    private OpusEvent eventSender;
    private volatile boolean recording;
    private Thread thread;

    public static OpusRecorder getInstance() {
        return INSTANCE;
    }

    public void setEventSender(OpusEvent eventSender) {
        this.eventSender = eventSender;
    }

    public void startRecording(String file) {
        AudioRecord audio = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(AudioRecord.getMinBufferSize(RATE,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), FRAME * 2));
        OggOpusWriter writer;
        try {
            writer = new OggOpusWriter(new FileOutputStream(file));
        } catch (Exception e) {
            audio.release();
            throw new IllegalStateException("cannot record to " + file, e);
        }
        audio.startRecording();
        recording = true;
        thread = new Thread(() -> record(audio, writer), "OpusRecorder");
        thread.start();
        if (eventSender != null) {
            eventSender.sendEvent(OpusEvent.RECORD_STARTED);
        }
    }

    public void stopRecording() {
        recording = false;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }

    private void record(AudioRecord audio, OggOpusWriter writer) {
        short[] pcm = new short[FRAME];
        try {
            while (recording) {
                int read = 0;
                while (read < FRAME && recording) {
                    int n = audio.read(pcm, read, FRAME - read);
                    if (n < 0) {
                        return;
                    }
                    read += n;
                }
                if (read == FRAME) {
                    writer.write(pcm);
                }
                // A device's microphone gives a frame each 20 ms (its read waits for it); where a
                // read returns at once, wait as long, so the take lasts as long as the hold.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // A failed take ends here; what was written stays readable.
        } finally {
            audio.stop();
            audio.release();
            try {
                writer.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Ogg Opus pages of one logical stream; granule positions count 48 kHz samples. */
    private static final class OggOpusWriter {
        private static final int[] CRC = new int[256];
        private final OutputStream out;
        private final OpusEncoder encoder;
        private final byte[] packet = new byte[1275];
        private final ByteArrayOutputStream body = new ByteArrayOutputStream();
        private final ByteArrayOutputStream lacing = new ByteArrayOutputStream();
        private int sequence;
        private long granule;

        static {
            for (int i = 0; i < 256; i++) {
                int r = i << 24;
                for (int k = 0; k < 8; k++) {
                    r = (r & 0x80000000) != 0 ? (r << 1) ^ 0x04C11DB7 : r << 1;
                }
                CRC[i] = r;
            }
        }

        OggOpusWriter(OutputStream out) throws Exception {
            this.out = out;
            encoder = new OpusEncoder(RATE, 1, OpusApplication.OPUS_APPLICATION_VOIP);
            byte[] head = new byte[19];
            System.arraycopy("OpusHead".getBytes(StandardCharsets.US_ASCII), 0, head, 0, 8);
            head[8] = 1;
            head[9] = 1;
            int preSkip = encoder.getLookahead() * (48000 / RATE);
            head[10] = (byte) preSkip;
            head[11] = (byte) (preSkip >> 8);
            for (int i = 0; i < 4; i++) {
                head[12 + i] = (byte) (RATE >> (8 * i));
            }
            addPacket(head, head.length);
            page(2);
            byte[] vendor = "concentus".getBytes(StandardCharsets.US_ASCII);
            byte[] tags = new byte[8 + 4 + vendor.length + 4];
            System.arraycopy("OpusTags".getBytes(StandardCharsets.US_ASCII), 0, tags, 0, 8);
            tags[8] = (byte) vendor.length;
            System.arraycopy(vendor, 0, tags, 12, vendor.length);
            addPacket(tags, tags.length);
            page(0);
        }

        void write(short[] pcm) throws Exception {
            int length = encoder.encode(pcm, 0, FRAME, packet, 0, packet.length);
            addPacket(packet, length);
            granule += FRAME * (48000 / RATE);
            if (lacing.size() > 200) {
                page(0);
            }
        }

        void close() throws IOException {
            page(4);
            out.close();
        }

        private void addPacket(byte[] data, int length) {
            for (int left = length; ; left -= 255) {
                lacing.write(Math.min(left, 255));
                if (left < 255) {
                    break;
                }
            }
            body.write(data, 0, length);
        }

        /** Writes the packets added so far as one page (flags: 2 first page, 4 last page). */
        private void page(int flags) throws IOException {
            byte[] header = new byte[27 + lacing.size()];
            System.arraycopy("OggS".getBytes(StandardCharsets.US_ASCII), 0, header, 0, 4);
            header[5] = (byte) flags;
            for (int i = 0; i < 8; i++) {
                header[6 + i] = (byte) (granule >> (8 * i));
            }
            header[14] = 0x4D;
            header[15] = 0x4F;
            for (int i = 0; i < 4; i++) {
                header[18 + i] = (byte) (sequence >> (8 * i));
            }
            sequence++;
            header[26] = (byte) lacing.size();
            System.arraycopy(lacing.toByteArray(), 0, header, 27, lacing.size());
            byte[] data = body.toByteArray();
            int crc = 0;
            for (byte b : header) {
                crc = (crc << 8) ^ CRC[((crc >>> 24) ^ b) & 0xFF];
            }
            for (byte b : data) {
                crc = (crc << 8) ^ CRC[((crc >>> 24) ^ b) & 0xFF];
            }
            for (int i = 0; i < 4; i++) {
                header[22 + i] = (byte) (crc >> (8 * i));
            }
            out.write(header);
            out.write(data);
            lacing.reset();
            body.reset();
        }
    }
}
