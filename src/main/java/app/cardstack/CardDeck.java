package app.cardstack;

import java.util.ArrayList;
import java.util.List;

/*卡组对象
 * */
public abstract class CardDeck<T> {

    /**
     * Index of the card now on top; volatile so unsynchronized reads see the latest value.
     */
    public volatile int cursor;
    public List<T> items = new ArrayList<>();

    public abstract boolean needAnimBlock(T card);


    public final boolean isValidIndex(int index) {
        if (index < getSize() && index >= 0) {
            return true;
        }
        return false;
    }

    public void addItem(T item) {
        boolean notDuplication = notDuplication(item);  //去重实现
        if (notDuplication) {
            items.add(item);
        }
    }

    /**
     * Default accepts every item; subclasses override to reject duplicates before addItem stores
     * them.
     */
    public boolean notDuplication(T item) {
        return true;
    }

    public synchronized int addShowingIndex() {
        // Cursor can reach items.size(), one past the last card, where getShowingItem returns
        // null.
        if (cursor < items.size()) {
            cursor++;
        }
        return cursor;
    }

    public void clearAll() {
        items.clear();
        cursor = 0;
    }


    public T getItem(int index) {
        if (items != null && isValidIndex(index)) {
            return items.get(index);
        }
        return null;
    }

    // 展示的下一个的位置
    public T getNextItem() {
        return getItem(cursor + 1);
    }


    // 展示位置（前方卡牌已划出）
    public int getShowingIndex() {
        return cursor;
    }

    public T getShowingItem() {
        return getItem(cursor);
    }

    public int getSize() {
        return items.size();
    }


    public ArrayList<T> getUnReadCards(boolean card) {
        ArrayList<T> unReadData = new ArrayList<>();
        // When the top card has already flown away, unread cards start one past the cursor.
        int startIndex = nextShowingIndexWhenCardFlying(card);
        for (int i = startIndex; i < getSize(); i++) {
            unReadData.add(items.get(i));
        }
        return unReadData;
    }

    public int getUnReadCount() {
        return getSize() - cursor;
    }

    public int getUnShownDataCount() {
        //未显示的数量
        return getSize() - cursor;
    }

    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    // 减少当前展示的Index
    public synchronized void minusShowingIndex() {
        // No lower bound: calling at 0 makes cursor negative and getUnReadCount larger than the
        // size.
        --cursor;
    }

    public synchronized int nextShowingIndexWhenCardFlying(boolean cardHasFlyed) {
        int startIndex = cursor;
        if (cardHasFlyed) {
            startIndex = startIndex + 1;
        }
        return startIndex;
    }

}
