/*
 * Gathers the repeat counts, descriptions and extra info of a run of gifts around one held
 * GiftBean, then replays them through that bean one poll at a time. Repeat counts sit in a sorted
 * set, so duplicates collapse and polls return them in ascending order; extra info keeps arrival
 * order and duplicates.
 */
package gift.anim.effect;

import app.util3.StringUtils;

import java.util.LinkedList;
import java.util.TreeSet;

/**
 * Description: Gift bean queue
 */
public class GiftBeanQueue {
    public TreeSet<Integer> repeatTimes;
    /**
     * Sorted by the text of each description, so any CharSequence type can be stored together
     * and descriptions with equal text collapse.
     */
    public TreeSet<CharSequence> descs;
    public LinkedList<String> extraInfos;
    public GiftBean gift;

    public GiftBeanQueue(GiftBean gift) {
        this.gift = gift;
        repeatTimes = new TreeSet<>();
        descs = new TreeSet<CharSequence>((a, b) -> a.toString().compareTo(b.toString()));
        extraInfos = new LinkedList<>();
    }

    public void addGiftBean(GiftBean gift) {
        if (repeatTimes != null) {
            repeatTimes.add(gift.getRepeatTimes());
        }
        CharSequence desc = gift.getDesc();
        // Null and empty descriptions are skipped, which also keeps null away from the
        // comparator's toString call.
        if (descs != null && StringUtils.isNotEmpty(desc)) {
            descs.add(desc);
        }
        if (extraInfos != null) {
            extraInfos.add(gift.getExtraInfo());
        }
    }

    public void clear() {
        repeatTimes.clear();
        descs.clear();
        extraInfos.clear();
    }

    public GiftBean getGiftBean() {
        return gift;
    }

    public int getGiftSetSize() {
        return repeatTimes != null ? repeatTimes.size() : 0;
    }

    /**
     * Writes the next values into the one held GiftBean and returns it, so results from earlier
     * calls change too. Call it only when getGiftSetSize is above zero, because pollFirst on an
     * empty set returns null and that cannot be unboxed for setRepeatTimes. For example, adding
     * counts 3, 1 and 3 gives a size of 2, and polls return 1, then 3.
     */
    public GiftBean pollGiftBean() {
        if (repeatTimes != null) {
            gift.setRepeatTimes(repeatTimes.pollFirst());
        }
        if (descs != null && descs.size() > 0) {
            gift.setDesc(descs.pollFirst());
        }
        if (extraInfos != null) {
            gift.setExtraInfo(extraInfos.pollFirst());
        }
        return gift;
    }

    public void updateDesc(CharSequence desc) {
        if (descs != null && StringUtils.isNotEmpty(desc)) {
            descs.add(desc);
        }
    }

    public void updateGiftExtraInfo(String extraInfo) {
        if (extraInfos != null) {
            extraInfos.add(extraInfo);
        }
    }

    public void addGiftBean(int repeatTime) {
        if (repeatTimes != null) {
            repeatTimes.add(repeatTime);
        }
    }

}
