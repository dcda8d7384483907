/*
 * Builds every subclass screen in a fixed order: a preparation hook, the shared custom_title
 * layout, the title stub filled by the subclass and handed to onTitleViewCreated, then the content
 * stub, then onCreateContent.
 */
package com.calnotia.puzzle.drag.cat;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewStub;

/**
 * A screen with a title bar and a content area, each inflated by the subclass into its stub.
 */
public abstract class CustomTitleActivity extends FragmentActivity
{
    /**
     * The title bar container, found before the subclass inflates its title into the stub.
     */
    View titleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so this hook can't look up views yet.
        onCreatePrepare(savedInstanceState);
        setContentView(R.layout.custom_title);
        titleLayout = findViewById(R.id.titleLayout);
        onTitleViewCreated(createTitleView((ViewStub) findViewById(R.id.titleStub)));
        createContentView((ViewStub) findViewById(R.id.contentStub));
        // Runs last, so both stubs are already inflated here.
        onCreateContent(savedInstanceState);
    }

    protected void onCreatePrepare(Bundle savedInstanceState)
    {
    }

    protected abstract View createTitleView(ViewStub stub);

    protected void onTitleViewCreated(View titleView)
    {
    }

    protected abstract View createContentView(ViewStub stub);

    protected void onCreateContent(Bundle savedInstanceState)
    {
    }
}
