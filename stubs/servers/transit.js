// Transit API replacement (/api/departures, /api/trip-details): answers computed from data.json.
const data = require('./data.json');

const stopById = id => data.stops.find(s => s.stopId === id);
const routeById = id => data.routes.find(r => r.routeId === id);
const pad = n => String(n).padStart(2, '0');

// Time at each stop of a trip: start plus the running sum of the intervals (minutes).
function times(trip) {
  let [h, m] = trip.start.split(':').map(Number), t = h * 60 + m;
  return trip.intervals.map(i => (t += i, `${pad(Math.floor(t / 60) % 24)}:${pad(t % 60)}:00`));
}

// Google encoded polyline.
function polyline(points) {
  let out = '', prev = [0, 0];
  const enc = v => {
    let s = '';
    for (v = v < 0 ? ~(v << 1) : v << 1; v >= 0x20; v >>= 5) s += String.fromCharCode((0x20 | (v & 0x1f)) + 63);
    return s + String.fromCharCode(v + 63);
  };
  for (const p of points) {
    const e = p.map(x => Math.round(x * 1e5));
    out += enc(e[0] - prev[0]) + enc(e[1] - prev[1]);
    prev = e;
  }
  return out;
}

function departures(stopId) {
  const stop = stopById(stopId);
  if (!stop) return { stops: [], trips: [] };
  const trips = data.trips.filter(t => t.stops.includes(stopId)).map(t => {
    const r = routeById(t.routeId), seq = t.stops.indexOf(stopId) + 1;
    return {
      tripId: t.tripId, stopId, headsign: t.headsign, directionId: t.directionId, routeId: r.routeId,
      shortName: r.shortName, longName: r.longName, color: r.color, ac: r.ac, price: r.price, stopSequence: seq,
      departures: [{ tripFeedId: `T${t.tripId}`, time: times(t)[seq - 1], nextDay: false, wa: true, ac: r.ac,
        bikes: false, extra: false, stopId, delay: 0, stopSequence: seq }],
    };
  });
  const { stopId: id, name, platformCode } = stop;
  return { stops: [{ stopId: id, name, platformCode, tzOffset: data.tzOffset, type: 3, locationType: 0 }], trips };
}

function tripDetails(tripId) {
  const t = data.trips.find(x => x.tripId === tripId);
  if (!t) return null;
  const r = routeById(t.routeId), stops = t.stops.map(stopById);
  return {
    tripName: t.headsign, routeName: [r.shortName, r.longName].filter(Boolean).join(' - '),
    shape: polyline(stops.map(s => [s.lat, s.lng])), tzOffset: data.tzOffset, price: r.price,
    stops: stops.map((s, i) => ({ stopId: s.stopId, lat: s.lat, lng: s.lng, name: s.name, interval: t.intervals[i] })),
  };
}

// query: URLSearchParams or a plain object. Returns {status, body: object to send as JSON}, or null for other paths.
module.exports = function handle(pathname, query) {
  const get = k => (typeof query.get === 'function' ? query.get(k) : query[k]);
  const id = k => (get(k) ? Number(get(k)) : null);
  if (pathname === '/api/departures') {
    if (id('stop_id') == null) return { status: 400, body: { error: 'stop_id is required' } };
    return { status: 200, body: departures(id('stop_id')) };
  }
  if (pathname !== '/api/trip-details') return null;
  if (id('trip_id') == null) return { status: 400, body: { error: 'trip_id is required' } };
  const trip = tripDetails(id('trip_id'));
  return trip ? { status: 200, body: trip } : { status: 404, body: { error: `trip ${id('trip_id')} not found` } };
};
