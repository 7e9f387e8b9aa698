// Local replacement of the app's servers: the transit API (transit.js), the events API and the push topic server.
// Everything it receives is logged on stdout and kept for GET /log.
const http = require('http');
const { Server } = require('socket.io');
const transit = require('./transit');

const received = [];
function log(entry) {
  received.push(entry);
  console.log(JSON.stringify(entry));
}

const server = http.createServer((req, res) => {
  const url = new URL(req.url, 'http://localhost');
  let body = '';
  req.on('data', (chunk) => { body += chunk; });
  req.on('end', () => {
    const send = (status, value) => {
      res.writeHead(status, { 'Content-Type': 'application/json' });
      res.end(JSON.stringify(value));
    };
    log({ kind: 'request', method: req.method, path: url.pathname, query: Object.fromEntries(url.searchParams) });
    if (url.pathname === '/api/events') {
      let event;
      try { event = JSON.parse(body); } catch (e) { return send(400, { error: 'invalid JSON' }); }
      log({ kind: 'event', method: req.method, headers: req.headers, event });
      return send(201, { received: received.filter((e) => e.kind === 'event').length });
    }
    if (url.pathname === '/publish' && req.method === 'POST') {
      const { topic, message } = JSON.parse(body);
      io.to(topic).emit('message', message);
      log({ kind: 'publish', topic, message });
      return send(200, { topic, listeners: io.sockets.adapter.rooms.get(topic)?.size || 0 });
    }
    if (url.pathname === '/log') return send(200, received);
    const answer = transit(url.pathname, url.searchParams);
    if (answer) return send(answer.status, answer.body);
    send(404, { error: 'not found' });
  });
});

const io = new Server(server);
io.on('connection', (socket) => {
  log({ kind: 'connect', id: socket.id });
  socket.on('join_topic', (topic) => {
    socket.join(topic);
    log({ kind: 'join', id: socket.id, topic });
  });
});

server.listen(Number(process.env.PORT || 4510), '127.0.0.1', () => console.log('listening'));
