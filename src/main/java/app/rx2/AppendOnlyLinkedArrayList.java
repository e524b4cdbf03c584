package app.rx2;

import io.reactivex.Observer;

/**
 * 追加式链表实现
 *
 * @param <T> the value type
 */
public class AppendOnlyLinkedArrayList<T> {
    public final int capacity;//数组容量
    public final Object[] head;//头节点数组
    public       Object[] tail;//尾节点数组

    public int size;//尾部数组当前元素个数

    public AppendOnlyLinkedArrayList(int capacity) {
        this.capacity = capacity;
        // Each array holds capacity values plus a final link slot. Capacity 4 gives arrays of
        // length 5, with index 4 pointing to the next array.
        this.head = new Object[capacity + 1];//有一个槽位用于存放下一个节点
        this.tail = head;
    }

    /**
     * 遍历链表，通过NotificationHelper.deliver(o, observer)判断是否存在匹配项。
     */
    public <U> boolean containsMatch(Observer<? super U> observer) {
        Object[] a = head;
        final int c = capacity;//数组容量

        while (true) {//遍历所有链表节点
            if (a == null) {
                return false;
            }

            for (int i = 0; i < c; i++) {//遍历当前数组
                Object o = a[i];
                // Values fill each array from index 0, so the first null ends it. Offering null
                // would hide every later entry.
                if (o == null) {/** 遇到空槽位，遍历下一个节点 */
                    break;
                }

                if (NotificationHelper.deliver(o, observer)) {/** 找到匹配项并return */
                    return true;
                }
            }
            a = (Object[]) a[c];//遍历下一个节点,不是数据位置
        }
    }

    /**
     * Append a value at the current position.
     *
     * @param value the value to append
     */
    public void offer(T value) {
        int s = size;//当前尾部数组的元素个数
        final int c = capacity;//数组最大容量
        // A new array is linked only when a value arrives after the tail is full, so a full tail's
        // link stays null until then.
        if (s == c) {//![容量满了]当前尾部数组已满，创建新数组。
            Object[] next = new Object[c + 1];//1个位置存放新数组首项，c为非数据储存位置
            tail[c] = next;//在当前尾部数组的倒数第1个位置（索引c为最后一个位置）存放新数组的引用，c为非数据储存位置
            tail = next;//新节点作为尾部节点
            s = 0;//元素个数重置
        }
        tail[s] = value;/* 在尾部数组的索引 s 位置存入值*/
        size = s + 1;//元素个数更新
    }

    /**
     * 设置头节点数组索引0位置的值
     */
    public void setFirst(T complete) {
        // This overwrites slot 0 of the head, replacing the first offered value, and leaves size
        // unchanged.
        head[0] = complete;
    }
}
