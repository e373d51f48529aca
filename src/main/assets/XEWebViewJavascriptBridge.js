// Page side of the app's web bridge (jsbridge.*, injected by SystemWebClient / X5WebClient).
// The page queues messages and loads wvjbscheme://__QUEUE_MESSAGE__/; the app then runs
// WebViewJavascriptBridge._fetchQueue(), which answers with
// wvjbscheme://return/_fetchQueue/<URI-encoded JSON array of messages>. The app sends a message
// in with WebViewJavascriptBridge._handleMessageFromNative('<JSON>'). A message holds
// handlerName, data, callbackId, or responseId and responseData for a reply.
(function () {
  if (window.WebViewJavascriptBridge) return;
  var queue = [], handlers = {}, callbacks = {}, uid = 1, frame = null;
  function ping(src) {
    if (!frame) {
      frame = document.createElement('iframe');
      frame.style.display = 'none';
      document.documentElement.appendChild(frame);
    }
    frame.src = src;
  }
  function send(message, callback) {
    if (callback) {
      var id = 'cb_' + (uid++) + '_' + new Date().getTime();
      callbacks[id] = callback;
      message.callbackId = id;
    }
    queue.push(message);
    ping('wvjbscheme://__QUEUE_MESSAGE__/');
  }
  var bridge = {
    registerHandler: function (name, handler) { handlers[name] = handler; },
    callHandler: function (name, data, callback) { send({ handlerName: name, data: data }, callback); },
    send: function (data, callback) { send({ data: data }, callback); },
    init: function (handler) { bridge._defaultHandler = handler; },
    _fetchQueue: function () {
      var json = JSON.stringify(queue);
      queue = [];
      ping('wvjbscheme://return/_fetchQueue/' + encodeURIComponent(json));
    },
    _handleMessageFromNative: function (json) {
      var message = typeof json === 'string' ? JSON.parse(json) : json;
      if (message.responseId) {
        var callback = callbacks[message.responseId];
        if (callback) {
          delete callbacks[message.responseId];
          callback(message.responseData);
        }
        return;
      }
      var reply = function (data) {
        if (message.callbackId) send({ responseId: message.callbackId, responseData: data });
      };
      var handler = message.handlerName ? handlers[message.handlerName] : bridge._defaultHandler;
      if (handler) handler(message.data, reply);
    }
  };
  window.WebViewJavascriptBridge = bridge;
  var ready = document.createEvent('Events');
  ready.initEvent('WebViewJavascriptBridgeReady', false, false);
  document.dispatchEvent(ready);
})();
