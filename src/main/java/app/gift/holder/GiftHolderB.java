package app.gift.holder;

public final class GiftHolderB {
}
