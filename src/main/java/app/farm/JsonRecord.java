package app.farm;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.farm.util.JsonHelpers;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Date;

/**
 * Base of the forms of pig actions (PregnancyRecord, NeuterRecord, ...): each subclass holds its inputs as public
 * observable fields. A form travels to the background action worker as JSON (key "_start_" for the time the action
 * was started, then each field by its name) and is read back with {@link #fromJson}.
 */
public abstract class JsonRecord extends BaseObservable {

    /** When the action was started; pigs treated since then count as done. */
    public Date startTime;

    /** Starts the form for the next pig: the action counts from now. */
    public void prepare() {
        this.startTime = JsonHelpers.clock.now();
    }

    /** The form as JSON, the action data the background worker is given. */
    public JSONObject getActionDate() {
        JSONObject json = new JSONObject();
        JsonHelpers.putDateTime(json, "_start_", this.startTime);
        for (Field field : getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Object holder = readField(field);
            if (holder instanceof ObservableBoolean) {
                JsonHelpers.putValue(json, field.getName(), ((ObservableBoolean) holder).get());
            } else if (holder instanceof ObservableInt) {
                JsonHelpers.putValue(json, field.getName(), ((ObservableInt) holder).get());
            } else if (holder instanceof ObservableLong) {
                JsonHelpers.putValue(json, field.getName(), ((ObservableLong) holder).get());
            } else if (holder instanceof ObservableField) {
                Object value = ((ObservableField<?>) holder).get();
                if (value instanceof Date) {
                    JsonHelpers.putDateTime(json, field.getName(), (Date) value);
                } else if (value instanceof WeightEntry) {
                    JSONObject weight = new JSONObject();
                    JsonHelpers.putValue(weight, "weight", ((WeightEntry) value).weight);
                    JsonHelpers.putValue(weight, "entryType", ((WeightEntry) value).entryType);
                    JsonHelpers.putValue(json, field.getName(), weight);
                } else if (value == null || value instanceof String || value instanceof Number
                        || value instanceof Boolean) {
                    JsonHelpers.putValue(json, field.getName(), value);
                }
            }
        }
        return json;
    }

    public JSONObject toJson() {
        return getActionDate();
    }

    /** Fills the form's fields from its JSON (see {@link #getActionDate}); fields the JSON lacks are left as they are. */
    @SuppressWarnings("unchecked")
    public void fromJson(JSONObject json) throws JSONException {
        for (Field field : getClass().getFields()) {
            String name = field.getName();
            if (Modifier.isStatic(field.getModifiers()) || !json.has(name)) {
                continue;
            }
            Object holder = readField(field);
            boolean isNull = json.isNull(name);
            if (holder instanceof ObservableBoolean) {
                ((ObservableBoolean) holder).set(!isNull && json.getBoolean(name));
            } else if (holder instanceof ObservableInt) {
                ((ObservableInt) holder).set(isNull ? 0 : json.getInt(name));
            } else if (holder instanceof ObservableLong) {
                ((ObservableLong) holder).set(isNull ? 0L : json.getLong(name));
            } else if (holder instanceof ObservableField) {
                ObservableField<Object> observable = (ObservableField<Object>) holder;
                Type valueType = valueTypeOf(field);
                if (isNull) {
                    observable.set(null);
                } else if (valueType == String.class) {
                    observable.set(json.getString(name));
                } else if (valueType == Long.class) {
                    observable.set(json.getLong(name));
                } else if (valueType == Integer.class) {
                    observable.set(json.getInt(name));
                } else if (valueType == Double.class) {
                    observable.set(json.getDouble(name));
                } else if (valueType == Float.class) {
                    observable.set((float) json.getDouble(name));
                } else if (valueType == Boolean.class) {
                    observable.set(json.getBoolean(name));
                } else if (valueType == Date.class) {
                    observable.set(JsonHelpers.getDate(name, json));
                } else if (valueType == WeightEntry.class) {
                    JSONObject weight = json.getJSONObject(name);
                    observable.set(new WeightEntry(weight.getInt("weight"),
                            weight.isNull("entryType") ? null : weight.getString("entryType")));
                }
            }
        }
    }

    private Object readField(Field field) {
        try {
            return field.get(this);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    private static Type valueTypeOf(Field field) {
        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            if (arguments.length == 1) {
                return arguments[0];
            }
        }
        return Object.class;
    }

    /** The value an observable holds: an observable field's value, else the observable itself. */
    private static Object valueOf(Observable observable) {
        if (observable instanceof ObservableField) {
            return ((ObservableField<?>) observable).get();
        } else if (observable instanceof ObservableBoolean) {
            return ((ObservableBoolean) observable).get();
        } else if (observable instanceof ObservableInt) {
            return ((ObservableInt) observable).get();
        } else if (observable instanceof ObservableLong) {
            return ((ObservableLong) observable).get();
        }
        return observable;
    }

    /**
     * Watches an observable form field while the owner lives, like LiveData.observe: the observer gets the current
     * value once the owner is started (at once when it already is) and each new value on change; the watch ends when
     * the owner is destroyed.
     */
    public static void observeProperty(LifecycleOwner owner, Observable observable, Observer observer) {
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                observer.onChanged(valueOf(observable));
            }
        };
        observable.addOnPropertyChangedCallback(callback);
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            private boolean started;

            @Override
            public void onStart(LifecycleOwner source) {
                if (!started) {
                    started = true;
                    observer.onChanged(valueOf(observable));
                }
            }

            @Override
            public void onDestroy(LifecycleOwner source) {
                observable.removeOnPropertyChangedCallback(callback);
                source.getLifecycle().removeObserver(this);
            }
        });
    }

    public static void observeField(LifecycleOwner owner, Observable observable, Observer observer) {
        observeProperty(owner, observable, observer);
    }
}
