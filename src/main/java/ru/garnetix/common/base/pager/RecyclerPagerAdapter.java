package ru.garnetix.common.base.pager;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import kotlinx.android.extensions.LayoutContainer;

/**
 * Если понадобится infinity scrolling в нужном месте использовать адаптер {@link RecyclerPagerAdapter#setLooping}
 */
public abstract class RecyclerPagerAdapter<M, V extends RecyclerPagerAdapter.ViewHolder> extends PagerAdapter {

    /**
     * When true, getCount reports Integer.MAX_VALUE pages and every position is folded back onto
     * items with a modulo.
     */
    private boolean looping;
    private List<M> items = new ArrayList<>();
    private ViewPager pager;
    /**
     * One RecycleCache per view type; since getItemViewType returns the position by default, each
     * item gets its own cache unless a subclass overrides it.
     */
    private final SparseArray<RecycleCache> mRecycleCacheMap = new SparseArray<>();

    /**
     * Возвращает заданного эелемента списка
     *
     * @param position - позиция эелемента
     * @return - эелемент списка
     */
    public M getItemAt(int position) {
        return items.get(position);
    }


    /**
     * Задает список для отображения
     *
     * @param items - список
     */
    public void setItems(ArrayList<M> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Возвращает список для отображения
     *
     * @return - список
     */
    public ArrayList<M> getItems() {
        if (!(items instanceof ArrayList)) {
            items = new ArrayList<>(items);
        }
        return (ArrayList<M>) items;
    }

    /**
     * An empty list always yields zero pages, even when looping, so the pager never asks for a
     * page it cannot bind.
     */
    @Override
    public int getCount() {
        if (items.isEmpty()) {
            return 0;
        }
        return looping ? Integer.MAX_VALUE : getRealCount();
    }

    /**
     * Возвращает кол-во реальных элементов в списке
     *
     * @return - кол-во реальных элементов
     */
    public int getRealCount() {
        return items.size();
    }

    /**
     * Возвращает физическую позицию элемента списка для отрисовки
     *
     * @param position позиция для дейсмтвительно связанного с ней элемента
     * @return позиция для отрисовки
     */
    public int getVirtualPosition(int position) {
        if (items.isEmpty()) {
            return 0;
        } else {
            // With looping on, positions wrap: for 3 items, position 7 maps to 7 % 3 = 1.
            return looping ? position % items.size() : position;
        }
    }

    /**
     * The first container seen is kept as the pager, because RecycleCache creates new holders with
     * it as the parent.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (pager == null) pager = (ViewPager) container;

        int virtualPosition = getVirtualPosition(position);
        int viewType = getItemViewType(virtualPosition);

        if (mRecycleCacheMap.get(viewType) == null) {
            mRecycleCacheMap.put(viewType, new RecycleCache(viewType));
        }
        // A holder that is no longer attached is reused instead of inflating a new view; it is
        // marked attached before binding so the same call cannot hand it out twice.
        V holder = mRecycleCacheMap.get(viewType).getFreeViewHolder();
        holder.setAttached(true);
        holder.setAdapterPosition(virtualPosition);

        onBindViewHolder(holder, virtualPosition);
        container.addView(holder.itemView);

        return holder;
    }

    /**
     * Only the attached flag is cleared; the holder stays in its cache so a later instantiateItem
     * can reuse it.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof RecyclerPagerAdapter.ViewHolder) {
            ViewHolder cache = (ViewHolder) object;
            cache.attached = false;
            cache.adapterPosition = getVirtualPosition(position);
            container.removeView(cache.itemView);
        }
    }

    /**
     * Needs a prior instantiateItem call, because pager is null until then.
     */
    public int getCurrentItem() {
        return getVirtualPosition(pager.getCurrentItem());
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the holder rather than the view, so the page is matched through
        // its itemView.
        return object.equals(view) || isViewHolderFromObject(view, object);
    }

    private boolean isViewHolderFromObject(@NonNull View view, @NonNull Object object) {
        return object instanceof RecyclerPagerAdapter.ViewHolder && ((ViewHolder) object).itemView.equals(view);
    }

    /**
     * After the base notification, visible holders are refreshed in place and relaid out rather
     * than waiting for the pager to rebuild them.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        for (V mCache : getAttachedViewHolders()) {
            onNotifyItemChanged(mCache);
            mCache.itemView.requestLayout();
        }
    }

    /**
     * Same refresh as notifyDataSetChanged, but without telling the pager the data changed, so
     * page count and positions stay as they are.
     */
    public void update() {
        for (V holder : getAttachedViewHolders()) {
            onNotifyItemChanged(holder);
            holder.itemView.requestLayout();
        }
    }


    /**
     * Collects attached holders from every view type cache; this is the set shown or kept by the
     * pager.
     */
    private List<V> getAttachedViewHolders() {
        List<V> caches = new ArrayList<>();
        for (int i = 0; i < mRecycleCacheMap.size(); i++) {
            List<V> vCaches = mRecycleCacheMap.valueAt(i).mCaches;
            for (int j = 0, len = vCaches.size(); j < len; j++) {
                if (vCaches.get(j).isAttached()) {
                    caches.add(vCaches.get(j));
                }
            }
        }
        return caches;
    }

    /**
     * Returning POSITION_NONE makes every notifyDataSetChanged destroy and instantiate all pages
     * again.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Каждый раз пересоздает все View.
        return POSITION_NONE;
    }

    /**
     * Задает зацикленный ли Viewpager
     *
     * @param looping - TRUE если infinity scrolling, иначе FALSE
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * Возвращает тип конкретного элемента списка
     *
     * @param position - позиция элемента списка
     * @return - тип элемента
     */
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Создает холдер для отображения данных
     *
     * @param parent   - корневой вид
     * @param viewType - тип вида
     * @return Холдер для отображения данных
     */
    public abstract V onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Привязывает данные к полям View
     *
     * @param holder   - холдер для отображения данных
     * @param position - позиция элемента принадлежаего холдеру
     */
    public abstract void onBindViewHolder(V holder, int position);


    /**
     * Вызывается при уведомлении холдера об изменении данных
     *
     * @param holder - холдер для отображения данных
     */
    protected abstract void onNotifyItemChanged(V holder);

    /**
     * Задает используемый список для отображения
     *
     * @param items - список
     */
    public void setOnlyItems(List<M> items) {
        // Unlike setItems, this does not notify the pager; the caller must refresh later.
        this.items = items;
    }


    /**
     * Кэш для хранения ViewHolder'ов
     */
    protected class RecycleCache {

        private final List<V> mCaches;
        private final int mViewType;

        public RecycleCache(int viewType) {
            this.mViewType = viewType;
            this.mCaches = new ArrayList<>();
        }

        /**
         * Возвращает FREE ViewHolder
         * Берет первый неприкреплённый или создает новый и возвращает его
         *
         * @return - свободный ViewHolder
         */
        public V getFreeViewHolder() {
            // Holders are searched in creation order, so the earliest detached one is reused
            // first.
            for (int i = 0, len = mCaches.size(); i < len; i++) {
                V cache = mCaches.get(i);
                if (!cache.isAttached()) {
                    return cache;
                }
            }
            V cache = onCreateViewHolder(pager, mViewType);
            mCaches.add(cache);
            return cache;
        }
    }

    /**
     * Base ViewHolder
     */
    public abstract class ViewHolder implements LayoutContainer {

        private int adapterPosition;
        private boolean attached;
        protected final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /**
         * The stored position is passed through the wrap again, so it stays within the list range
         * while looping.
         */
        public int getAdapterPosition() {
            return getVirtualPosition(adapterPosition);
        }

        public boolean isAttached() {
            return attached;
        }

        /**
         * Вызывает отрисовку View используя заданную позицию
         *
         * @param position - позиция элемента списка
         */
        public abstract void render(int position);

        void setAdapterPosition(int position) {
            this.adapterPosition = position;
        }

        void setAttached(boolean attached) {
            this.attached = attached;
        }
    }
}
