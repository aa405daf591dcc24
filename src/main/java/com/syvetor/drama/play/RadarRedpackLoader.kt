package com.syvetor.drama.play

import unnamed.DataCallback

class RadarRedpackLoader(private val activity: DramaPlayActivity) : DataCallback<DataCallback<String, Unit>, Unit> {

    override fun invoke(value: DataCallback<String, Unit>) {
        value.invoke((DramaPlayActivity.getPresenter(activity) as DramaPlayPresenter).getRadarRedpackId())
    }
}
