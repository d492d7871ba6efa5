/*
 * Demonstrates RxJava scheduling: test1 batches a once-per-second ticker into timed lists, and
 * test2 fans one PublishSubject out to two subscribers on different schedulers. Each test sleeps
 * its caller so the asynchronous output can print before returning.
 */
package com.brametix.util.test;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RxJavaTest {
    public static void test1(){
        Observable<String> source= Observable.interval(1, TimeUnit.SECONDS)
                .map(tick-> "Data "+tick)
                .take(20);//Simulando producao de 20 itens

        // Emits a list every 10 seconds, so the 20 ticks arrive as about two batches; any items
        // still buffered are flushed when take completes.
        source.buffer(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .subscribe(items -> {
                            System.out.println("Processing batch: "+items);
                        },
                        error-> error.printStackTrace(),
                        ()-> System.out.println("Completed!"));
        try {
            // This is far longer than the roughly 20 seconds the stream needs.
            Thread.sleep(190000);
        }catch (InterruptedException e){
            e.printStackTrace();
        }
    }
    public  static void test2(){
        PublishSubject<String> subject= PublishSubject.create();
        // Subscribing before onNext matters, because a PublishSubject only delivers items emitted
        // after a subscription.
        subject.observeOn(Schedulers.io())
                .subscribe(data->{
                            System.out.println("Subscriber 1 received: "+data+" on thread "+Thread.currentThread().getName());
                        },
                        error-> error.printStackTrace(),
                        ()-> System.out.println("Subscriber 1 completed on thread "+Thread.currentThread().getName()));
        subject.observeOn(Schedulers.computation())
                .subscribe(data->System.out.println("Subscriber 2 received: "+data+" on thread "+Thread.currentThread().getName()),
                        error-> error.printStackTrace(),
                        ()-> System.out.println("Subscriber 2 completed on thread "+Thread.currentThread().getName()));
        subject.onNext("Data 1");
        subject.onNext("Data 2");
        // Each subscriber gets both items and then completion on its own scheduler thread, so
        // lines from the two subscribers may interleave.
        subject.onComplete();
        try {
            Thread.sleep(1000);
        }catch (InterruptedException e){
            e.printStackTrace();
        }
    }
    public static void main(String[] args) {
        test2();
    }
}
