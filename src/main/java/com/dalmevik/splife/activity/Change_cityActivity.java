/*
 * Lets the user pick a city and returns its name and ID to the caller through setResult.
 * getcityList fetches the city data once. Hot cities go into list, and the full list is split into
 * parallel name and ID lists, then paired into UserEntity rows for the indexed IndexableLayout.
 * BannerHeaderAdapter puts a header above those rows holding two grids of hot cities. Whichever
 * grid cell or row is tapped, the Intent read in initview gets "city" and "cityid" extras,
 * RESULT_OK is set and the activity finishes.
 */
package com.dalmevik.splife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.CYBChangeCityGridViewAdapter;
import com.dalmevik.splife.adapter.ContactAdapter;
import com.dalmevik.splife.model.UserEntity;
import com.dalmevik.splife.model.cityModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.utils.QGridView;
import com.dalmevik.splife.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

public class Change_cityActivity extends AppCompatActivity
{
    private ImageView                                 pic_contact_back;
    /**
     * The launching Intent, reused as the result Intent, so any extras it arrived with are
     * returned along with city and cityid.
     */
    private Intent intent;


    private IndexableLayout indexableLayout;
    private ContactAdapter                            mAdapter;
    private BannerHeaderAdapter                       mBannerHeaderAdapter;

    private CYBChangeCityGridViewAdapter cybChangeCityGridViewAdapter;

    private String[] city = {"哈尔滨", "深圳", "广州", "温州", "郑州", "金华", "佛山", "上海", "苏州", "杭州", "长沙", "中山"};

    /**
     * Hot cities from the server, shared by both header grids and read by position in their click
     * handlers.
     */
    private List<cityModel.DataBean.HotCityListBean>  list             = new ArrayList<>();
    /**
     * contactStrings and mobileStrings are parallel: index i in each holds the same city's name
     * and ID, and they are zipped into listuse by index.
     */
    private List<String>                              contactStrings   = new ArrayList<>();
    private List<Integer>                              mobileStrings    = new ArrayList<>();
    private List<UserEntity>                          listuse          = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_city);
        // The request starts before initview and initAdapter run; its onNext calls
        // mAdapter.setDatas, so it relies on initAdapter having run by the time the response is
        // delivered.
        getcityList();
        initview();
        initAdapter();
        onlisten();
    }

    private void getcityList()
    {
        new NetService().AppLoadCityList(new Observer<String>()
        {
            @Override
            public void onSubscribe(Disposable d)
            {
            }

            @Override
            public void onNext(String o)
            {
                cityModel model = new Gson().fromJson(o, cityModel.class);
                // Each response appends to the lists without clearing them; the request is made
                // only once, from onCreate.
                for (int i = 0; i < model.getData().getHotCityList().size(); i++)
                {
                    list.add(model.getData().getHotCityList().get(i));
                }
                for (int i = 0; i < model.getData().getCityList().size(); i++)
                {
                    contactStrings.add(((cityModel.DataBean.CityListBean) model.getData().getCityList().get(i)).getCityName());
                    mobileStrings.add(((cityModel.DataBean.CityListBean) model.getData().getCityList().get(i)).getCityID());
                }

                for (int i = 0; i < contactStrings.size(); i++)
                {
                    UserEntity en = new UserEntity(contactStrings.get(i), mobileStrings.get(i));
                    listuse.add(en);
                }
                // Hands all paired cities to the indexed list in one call.
                mAdapter.setDatas(listuse);
            }

            @Override
            public void onError(Throwable e)
            {
                e.printStackTrace();
            }

            @Override
            public void onComplete()
            {
            }
        });
    }

    public void initAdapter()
    {

        mAdapter = new ContactAdapter(Change_cityActivity.this);
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_Center();
        indexableLayout.setCompareMode(0);
        // The header gets a one-element list so it renders a single content view, with "↑" as its
        // index entry and no title; onBindContentViewHolder ignores the element itself.
        List<String> banner = new ArrayList<>();
        banner.add("");
        mBannerHeaderAdapter = new BannerHeaderAdapter("↑", null, banner);
        indexableLayout.addHeaderAdapter(mBannerHeaderAdapter);
    }

    public void initview()
    {
        intent = getIntent();

        pic_contact_back = (ImageView) findViewById(R.id.pic_contact_back);

        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
    }

    public void onlisten()
    {

        pic_contact_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        // originalPosition is a row's index in the list passed to setDatas. A negative value falls
        // to the toast naming it a header or footer item, and nothing is returned.
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<UserEntity>()
        {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, UserEntity entity)
            {
                if (originalPosition >= 0)
                {
                    intent.putExtra("city", entity.getNick());
                    intent.putExtra("cityid", entity.getMobile());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                else
                {
                    ToastUtil.showShort(Change_cityActivity.this, "选中Header/Footer:" + entity.getNick() + "  当前位置:" + currentPosition);
                }
            }
        });
    }

    /**
     * Pairs contactStrings and mobileStrings by index, the same pairing onNext does, so both lists
     * must be the same length.
     */
    private List<UserEntity> initDatas()
    {
        List<UserEntity> entities = new ArrayList<>();
        for (int i = 0; i < contactStrings.size(); i++)
        {
            entities.add(new UserEntity(contactStrings.get(i), mobileStrings.get(i)));
        }
        return entities;
    }

    class BannerHeaderAdapter extends IndexableHeaderAdapter
    {
        /**
         * View type returned by getItemViewType for this header.
         */
        private static final int TYPE = 1;

        public BannerHeaderAdapter(String index, String title, List<String> obj)
        {
            super(index, title, obj);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent)
        {
            View view = LayoutInflater.from(Change_cityActivity.this).inflate(R.layout.item_city_header, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object o)
        {
            // A fresh grid adapter over list is built on every bind and shared by both grids, so
            // they show the same hot cities in the same order; if list is still empty at bind
            // time, both grids are empty.
            final VH vh = (VH) holder;
            System.out.println("------------city" + String.valueOf(list));
            cybChangeCityGridViewAdapter = new CYBChangeCityGridViewAdapter(Change_cityActivity.this, list);
            vh.head_home_change_city_gridview.setAdapter(cybChangeCityGridViewAdapter);
            vh.item_header_city_dw.setAdapter(cybChangeCityGridViewAdapter);


            // The grid position indexes list directly, which holds because the grid adapter was
            // built on that same list.
            vh.head_home_change_city_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    intent.putExtra("city", list.get(position).getCityName());
                    intent.putExtra("cityid", list.get(position).getCityID());
                    System.out.println("aaaaaayyyyyyyyy"+String.valueOf(list.get(position))+list.get(position).getCityID());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

            // Returns the same result as the first grid, without the debug print.
            vh.item_header_city_dw.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    intent.putExtra("city", list.get(position).getCityName());
                    intent.putExtra("cityid", list.get(position).getCityID());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

        }

        @Override
        public int getItemViewType()
        {
            return TYPE;
        }

        /**
         * Both grids are looked up as QGridView but stored as plain GridView; only GridView
         * methods are used on them.
         */
        private class VH extends RecyclerView.ViewHolder
        {
            GridView head_home_change_city_gridview;
            GridView item_header_city_dw;

            public VH(View itemView)
            {
                super(itemView);
                head_home_change_city_gridview = (QGridView) itemView.findViewById(R.id.item_header_city_gridview);
                item_header_city_dw = (QGridView) itemView.findViewById(R.id.item_my_city_gridview);
            }
        }
    }
}
