package com.fennelin.news.content;

class ButtonAnimatorListener implements com.b.a.b {
    final HomeFragment owner;

    ButtonAnimatorListener(HomeFragment l) {
        owner = l;
    }

    @Override
    public void a(com.b.a.a_2 animation) {
        owner.arrowButton.setEnabled(false);
    }

    @Override
    public void b(com.b.a.a_2 animation) {
    }

    @Override
    public void c(com.b.a.a_2 animation) {
        owner.arrowButton.setEnabled(true);
    }

    @Override
    public void d(com.b.a.a_2 animation) {
    }
}
